/*
 * Holds thirteen typed view references of fragment_nine_lottery, among them a GridView, a
 * MarqueeView, a Lottie animation and several containers, ImageViews and TextViews. The subclass
 * finds these views and passes them to the constructor, and the static bind methods turn an
 * inflated view of the layout into a binding through data binding.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

/** Typed view references for the fragment_nine_lottery layout, which declares no variables. */
public abstract class FragmentNineLotteryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout adContainer;

  @NonNull
  public final android.widget.ImageView autoLotteryIv;

  @NonNull
  public final android.widget.LinearLayout autoLotteryLayout;

  @NonNull
  public final android.widget.ImageView backIv;

  @NonNull
  public final android.widget.FrameLayout flStatusBar;

  @NonNull
  public final android.widget.FrameLayout giftLayout;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView giftLottie;

  @NonNull
  public final android.widget.TextView limitTimeTv;

  @NonNull
  public final android.widget.GridView lotteryGv;

  @NonNull
  public final android.widget.TextView lotteryNumTv;

  @NonNull
  public final android.widget.LinearLayout marqueeLayout;

  @NonNull
  public final com.ralrolio.common_business.widget.marqueeview.MarqueeView marqueeView;

  @NonNull
  public final android.widget.ImageView startIv;

  /**
   * Parameters are in alphabetical order of field name, matching the slot numbers the subclass
   * assigns. There are three ImageViews, three FrameLayouts, two TextViews and two LinearLayouts,
   * so a swapped pair of same-typed arguments would compile and bind the wrong view.
   */
  protected FragmentNineLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout adContainer,
      android.widget.ImageView autoLotteryIv,
      android.widget.LinearLayout autoLotteryLayout,
      android.widget.ImageView backIv,
      android.widget.FrameLayout flStatusBar,
      android.widget.FrameLayout giftLayout,
      com.airbnb.lottie.LottieAnimationView giftLottie,
      android.widget.TextView limitTimeTv,
      android.widget.GridView lotteryGv,
      android.widget.TextView lotteryNumTv,
      android.widget.LinearLayout marqueeLayout,
      com.ralrolio.common_business.widget.marqueeview.MarqueeView marqueeView,
      android.widget.ImageView startIv) {
    // _localFieldCount is how many observables the binding tracks; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.autoLotteryIv = autoLotteryIv;
    this.autoLotteryLayout = autoLotteryLayout;
    this.backIv = backIv;
    this.flStatusBar = flStatusBar;
    this.giftLayout = giftLayout;
    this.giftLottie = giftLottie;
    this.limitTimeTv = limitTimeTv;
    this.lotteryGv = lotteryGv;
    this.lotteryNumTv = lotteryNumTv;
    this.marqueeLayout = marqueeLayout;
    this.marqueeView = marqueeView;
    this.startIv = startIv;
  }

  public static FragmentNineLotteryBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNineLotteryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that data binding makes for this layout id to this type.
    return (FragmentNineLotteryBinding)bind(component, view, R.layout.fragment_nine_lottery);
  }
}
