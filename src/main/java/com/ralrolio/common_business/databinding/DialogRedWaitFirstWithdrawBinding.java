/*
 * Gives typed access to the views of the dialog_red_wait_first_withdraw layout and static ways to
 * inflate or bind it. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those reach inflateInternal
 * or the superclass bind with this layout id. A concrete subclass maps the inflated tree and
 * passes seventeen views to the constructor, which keeps nine as fields. The rest, including the
 * adContainer FrameLayout, are cast in the subclass and then not stored.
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
import com.garrilix.common.widget.RoundedImageView;

public abstract class DialogRedWaitFirstWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ShapeTextView ensureTv;

  @NonNull
  public final TextView grayDescTv;

  /**
   * Filled from slot 11, the view with id green; the matching grayShape is passed in but not kept.
   */
  @NonNull
  public final ShapeView greenShape;

  @NonNull
  public final TextView greenDescTv;

  @NonNull
  public final TextView topDescTv;

  @NonNull
  public final ShapeView topShape;

  @NonNull
  public final TextView topTv;

  /**
   * The parameter order must match the subclass's positional arguments; topIvView is declared
   * TextView, so the view with id top_iv must be a TextView or construction fails.
   */
  protected DialogRedWaitFirstWithdrawBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView avatarIv, ImageView closeIv, ShapeTextView ensureTv,
      ShapeView grayShape, TextView grayDescTv, ShapeView greenShape, TextView greenDescTv,
      View lineView, ShapeConstraintLayout shapeBgLayout, TextView topDescTv, TextView topIvView,
      ShapeView topShape, TextView topTextTv, TextView topTv, FrameLayout adContainer,
      TextView unitTv, ShapeView viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.closeIv = closeIv;
    this.ensureTv = ensureTv;
    this.grayDescTv = grayDescTv;
    this.greenShape = greenShape;
    this.greenDescTv = greenDescTv;
    this.topDescTv = topDescTv;
    this.topShape = topShape;
    this.topTv = topTv;
  }

  @NonNull
  public static DialogRedWaitFirstWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRedWaitFirstWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRedWaitFirstWithdrawBinding>inflateInternal(inflater, R.layout.dialog_red_wait_first_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRedWaitFirstWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRedWaitFirstWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<DialogRedWaitFirstWithdrawBinding>inflateInternal(inflater, R.layout.dialog_red_wait_first_withdraw, null, false, component);
  }

  public static DialogRedWaitFirstWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedWaitFirstWithdrawBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which generated binding is created or returned for the view, and the
    // cast assumes it is this one.
    return (DialogRedWaitFirstWithdrawBinding)bind(component, view, R.layout.dialog_red_wait_first_withdraw);
  }
}
