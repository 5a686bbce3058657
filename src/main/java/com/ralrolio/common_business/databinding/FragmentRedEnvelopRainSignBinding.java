/*
 * Holds one non-null reference for each of the nine views in the red envelope rain sign layout,
 * all set once through the protected constructor. The two bind methods attach this binding to a
 * view that is already inflated. The one-argument form fills in DataBindingUtil's default
 * component, and both forms end in ViewDataBinding's bind with this layout's id.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

/** Typed view references for the fragment_red_envelop_rain_sign layout, which declares no variables. */
public abstract class FragmentRedEnvelopRainSignBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout adContainerFl;

  @NonNull
  public final com.garrilix.common.widget.RoundedImageView avatarIv;

  @NonNull
  public final android.widget.ImageView closeIv;

  @NonNull
  public final android.widget.TextView ensureTv;

  @NonNull
  public final android.widget.TextView moneyTv;

  @NonNull
  public final android.widget.TextView remainMoneyTv;

  @NonNull
  public final com.garrilix.common.widget.RoundedImageView resultAvatarIv;

  @NonNull
  public final android.widget.LinearLayout resultLayout;

  @NonNull
  public final android.widget.LinearLayout signLayout;

  /**
   * Only a subclass can call this constructor. Views arrive in the order the fields are declared,
   * and _localFieldCount passes straight to ViewDataBinding.
   */
  protected FragmentRedEnvelopRainSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout adContainerFl,
      com.garrilix.common.widget.RoundedImageView avatarIv,
      android.widget.ImageView closeIv,
      android.widget.TextView ensureTv,
      android.widget.TextView moneyTv,
      android.widget.TextView remainMoneyTv,
      com.garrilix.common.widget.RoundedImageView resultAvatarIv,
      android.widget.LinearLayout resultLayout,
      android.widget.LinearLayout signLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainerFl = adContainerFl;
    this.avatarIv = avatarIv;
    this.closeIv = closeIv;
    this.ensureTv = ensureTv;
    this.moneyTv = moneyTv;
    this.remainMoneyTv = remainMoneyTv;
    this.resultAvatarIv = resultAvatarIv;
    this.resultLayout = resultLayout;
    this.signLayout = signLayout;
  }

  public static FragmentRedEnvelopRainSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null; it reaches the binding's constructor as its binding component.
   */
  @Deprecated
  public static FragmentRedEnvelopRainSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding the data binding mapper builds for the view, and the cast
    // expects that binding to be this type.
    return (FragmentRedEnvelopRainSignBinding)bind(component, view, R.layout.fragment_red_envelop_rain_sign);
  }
}
