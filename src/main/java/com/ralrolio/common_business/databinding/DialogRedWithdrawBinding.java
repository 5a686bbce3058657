/*
 * Gives typed access to the close ImageView and the ensure and type TextViews of
 * dialog_red_withdraw, and binds an inflated view of that layout through data binding; the
 * subclass supplies the views in constructor order.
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

/** Typed view references for the dialog_red_withdraw layout, which declares no variables. */
public abstract class DialogRedWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView ensureTv;

  @NonNull
  public final TextView typeTv;

  /**
   * ensureTv and typeTv share a type, so the order here decides which view each field gets; the
   * subclass passes ensure_tv's slot before type_tv's.
   */
  protected DialogRedWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, TextView ensureTv, TextView typeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.ensureTv = ensureTv;
    this.typeTv = typeTv;
  }

  public static DialogRedWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRedWithdrawBinding)bind(component, view, R.layout.dialog_red_withdraw);
  }
}
