/*
 * Gives typed access to the views of the dialog_red_wait_withdraw layout and static ways to
 * inflate or bind it. Overloads without a component forward DataBindingUtil.getDefaultComponent()
 * to the deprecated ones. Those call inflateInternal or the superclass bind with this layout id.
 * The constructor is called by a concrete subclass that has mapped the inflated tree; it receives
 * fifteen views and keeps eight as fields, including adContainer.
 */
package com.ralrolio.common_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

public abstract class DialogRedWaitWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ShapeTextView confirmTv;

  @NonNull
  public final ShapeView shapeBg;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView timeTv;

  /**
   * A FrameLayout that callers can add child views into; it is kept as a field here, unlike the
   * first-withdraw binding, where the same parameter is not stored.
   */
  @NonNull
  public final FrameLayout adContainer;

  /**
   * Views are passed by position, so the parameter order here must match the subclass's argument
   * list; bgShape and shapeBg are distinct views, and only shapeBg is kept.
   */
  protected DialogRedWaitWithdrawBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeIv, ShapeTextView confirmTv, ShapeView bgShape,
      ShapeView shapeBg, TextView titleTv, View lineView, ShapeView dividerShape, TextView descTv,
      TextView amountTv, ShapeConstraintLayout rootShape, TextView hintTv, TextView timeTv,
      FrameLayout adContainer, TextView footTv, ShapeView footShape) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.shapeBg = shapeBg;
    this.titleTv = titleTv;
    this.descTv = descTv;
    this.amountTv = amountTv;
    this.timeTv = timeTv;
    this.adContainer = adContainer;
  }

  @NonNull
  public static DialogRedWaitWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the root only supplies layout params for the
    // new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRedWaitWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRedWaitWithdrawBinding>inflateInternal(inflater, R.layout.dialog_red_wait_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRedWaitWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRedWaitWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRedWaitWithdrawBinding>inflateInternal(inflater, R.layout.dialog_red_wait_withdraw, null, false, component);
  }

  public static DialogRedWaitWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedWaitWithdrawBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for this layout id is of this type.
    return (DialogRedWaitWithdrawBinding)bind(component, view, R.layout.dialog_red_wait_withdraw);
  }
}
