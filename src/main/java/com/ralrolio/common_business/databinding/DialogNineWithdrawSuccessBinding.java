/*
 * Exposes the close ImageView, the confirm TextView and the money TextView of
 * dialog_nine_withdraw_success, and binds an existing view of that layout through data binding.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

/** Typed view references for the dialog_nine_withdraw_success layout, which declares no variables. */
public abstract class DialogNineWithdrawSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView moneyText;

  /**
   * Views come by position in this order: close, confirm, money. The subclass must pass them the
   * same way, since confirm and money are both TextViews and swapping them would still compile.
   */
  protected DialogNineWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, TextView confirmButton, TextView moneyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.moneyText = moneyText;
  }

  public static DialogNineWithdrawSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNineWithdrawSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNineWithdrawSuccessBinding)bind(component, view, R.layout.dialog_nine_withdraw_success);
  }
}
