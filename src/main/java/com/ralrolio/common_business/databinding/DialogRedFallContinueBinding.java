/*
 * Gives typed access to the views of the dialog_red_fall_continue layout and static ways to
 * inflate or bind it. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call inflateInternal or
 * the superclass bind with this layout id. The constructor is reached only from a concrete
 * subclass that has already mapped the inflated tree, and of the nine views it receives it keeps
 * six as fields.
 */
package com.ralrolio.common_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.RoundedImageView;

public abstract class DialogRedFallContinueBinding extends ViewDataBinding {
  /**
   * Filled from slot 9 of the mapped bindings, the view with id close_iv.
   */
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ShapeTextView continueTv;

  @NonNull
  public final TextView moneyDescTv;

  @NonNull
  public final ImageView payTypeDescIv;

  @NonNull
  public final ImageView payTypeIv;

  /**
   * Filled from slot 3, the view with id result_avatar_iv, cast to RoundedImageView, so the layout
   * must declare that type there or construction fails with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView resultAvatarIv;

  /**
   * The parameter order is fixed because the subclass passes mapped slots by position, so
   * reordering here without reordering there swaps views or fails a cast.
   */
  protected DialogRedFallContinueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, ShapeTextView continueTv, TextView moneyDescTv, ImageView payTypeDescIv,
      ImageView payTypeIv, RoundedImageView resultAvatarIv, ImageView resultFlagIv,
      ImageView topBgIv, ImageView topIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.continueTv = continueTv;
    this.moneyDescTv = moneyDescTv;
    this.payTypeDescIv = payTypeDescIv;
    this.payTypeIv = payTypeIv;
    this.resultAvatarIv = resultAvatarIv;
  }

  @NonNull
  public static DialogRedFallContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRedFallContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout params; with
    // true, the new view is also added to it.
    return ViewDataBinding.<DialogRedFallContinueBinding>inflateInternal(inflater, R.layout.dialog_red_fall_continue, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRedFallContinueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRedFallContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRedFallContinueBinding>inflateInternal(inflater, R.layout.dialog_red_fall_continue, null, false, component);
  }

  public static DialogRedFallContinueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedFallContinueBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRedFallContinueBinding)bind(component, view, R.layout.dialog_red_fall_continue);
  }
}
