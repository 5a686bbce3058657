/*
 * Gives typed access to the confirm and cancel TextViews of dialog_nine_lottery_close and binds an
 * inflated view of that layout through data binding; the subclass passes both views to the
 * constructor.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

/** Typed view references for the dialog_nine_lottery_close layout, which declares no variables. */
public abstract class DialogNineLotteryCloseBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  protected DialogNineLotteryCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmButton, TextView cancelButton) {
    // _localFieldCount is the number of observables the binding watches; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  public static DialogNineLotteryCloseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNineLotteryCloseBinding bind(@NonNull View view, @Nullable Object component) {
    // The component overload is deprecated; the one-argument bind above passes the default
    // component.
    return (DialogNineLotteryCloseBinding)bind(component, view, R.layout.dialog_nine_lottery_close);
  }
}
