/*
 * Holds the binding's only typed view, the Lottie coin animation, and turns an inflated
 * dialog_nine_lottery_anim view into a binding through data binding; the concrete subclass finds
 * that view and passes it in.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

/** Typed view references for the dialog_nine_lottery_anim layout, which declares no variables. */
public abstract class DialogNineLotteryAnimBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView coinIconLottie;

  protected DialogNineLotteryAnimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView coinIconLottie) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinIconLottie = coinIconLottie;
  }

  public static DialogNineLotteryAnimBinding bind(@NonNull View view) {
    // Uses the default component set on DataBindingUtil, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNineLotteryAnimBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to data binding with this layout's id and casts the result to this type.
    return (DialogNineLotteryAnimBinding)bind(component, view, R.layout.dialog_nine_lottery_anim);
  }
}
