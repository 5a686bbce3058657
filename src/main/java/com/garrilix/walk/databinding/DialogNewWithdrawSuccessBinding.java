/*
 * Holds the typed view references and the handler slot for the withdraw-success dialog layout,
 * with static bind methods that attach the binding to a view that is already inflated. setHandler
 * is left to a subclass, and mHandler is protected so that subclass can keep the value it is
 * given.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog;

/**
 * Binding for dialog_new_withdraw_success: the close and confirm buttons, the money texts, and the
 * click handler variable.
 */
public abstract class DialogNewWithdrawSuccessBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView btnConfirm;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvWayName;

  @Nullable
  protected NewWithdrawSuccessDialog.ClickHandler mHandler;

  /**
   * _localFieldCount goes straight to the base class, which sizes its tracking of observed fields
   * from it.
   */
  protected DialogNewWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAdContainer, AppCompatImageView ivBg, AppCompatImageView btnClose,
      AppCompatImageView btnConfirm, AppCompatImageView ivIcon, AppCompatTextView tvMoney,
      AppCompatTextView tvMoneyTip, AppCompatTextView tvMoneyTipTwo, AppCompatTextView tvWayName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdContainer = flAdContainer;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.tvMoney = tvMoney;
    this.tvWayName = tvWayName;
  }

  public abstract void setHandler(@Nullable NewWithdrawSuccessDialog.ClickHandler handler);

  /**
   * Passes DataBindingUtil's default component, which is null unless one has been set.
   */
  public static DialogNewWithdrawSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewWithdrawSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view under the dialog_new_withdraw_success layout id and
    // narrows it to this type.
    return (DialogNewWithdrawSuccessBinding)bind(component, view, R.layout.dialog_new_withdraw_success);
  }
}
