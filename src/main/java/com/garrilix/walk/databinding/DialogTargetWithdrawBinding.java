/*
 * Holds the withdraw button image, the money text and the actions slot for the target-withdraw
 * dialog layout, and binds that layout to an existing view. setActions is left to a subclass, and
 * mActions is protected so the subclass can store the value its click handling reads.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.garrilix.walk.dialog.TargetWithdrawDialog;

/**
 * Binding for dialog_target_withdraw: the money text, the withdraw button, and the button actions
 * variable (close and withdraw).
 */
public abstract class DialogTargetWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final TextView tvMoney;

  @Nullable
  protected TargetWithdrawDialog.ButtonActions mActions;

  protected DialogTargetWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBtn, TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBtn = ivBtn;
    this.tvMoney = tvMoney;
  }

  /**
   * The subclass also routes BR.actions from setVariable to this method.
   */
  public abstract void setActions(@Nullable TargetWithdrawDialog.ButtonActions actions);

  public static DialogTargetWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTargetWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view under the dialog_target_withdraw layout id.
    return (DialogTargetWithdrawBinding)bind(component, view, R.layout.dialog_target_withdraw);
  }
}
