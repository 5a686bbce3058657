/*
 * Holds thirteen typed views of fragment_nine_lottery_zfb, taken from a constructor that receives
 * twenty-three views, and binds an inflated view of that layout through data binding.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrolio.common_business.R;
import com.ralrolio.common_business.widget.marqueeview.MarqueeView;

/**
 * Typed view references for the fragment_nine_lottery_zfb layout. The subclass passes the views by
 * position, in the order of the constructor's parameters.
 */
public abstract class FragmentNineLotteryZfbBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView ruleIv;

  @NonNull
  public final ImageView autoLotteryIv;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final GridView gridView;

  /**
   * Set from the root view argument, which is separate from _root; getRoot() returns whatever
   * _root was.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout czLayout;

  @NonNull
  public final MarqueeView czListView;

  @NonNull
  public final LinearLayout autoLotteryLayout;

  @NonNull
  public final ImageView startIv;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView btnTipTv;

  @NonNull
  public final TextView ruleTv;

  /**
   * Twenty-three view parameters come in a fixed order. Several share a type, such as the
   * TextViews and ImageViews, so a misordered call still compiles and binds the wrong view.
   */
  protected FragmentNineLotteryZfbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, TextView addTimesTv, LinearLayout back, ImageView backIv,
      ImageView ruleIv, ImageView chooseAuto, TextView circleRuleTv, TextView descTv,
      FrameLayout flStatusBar, FrameLayout lotteryAnimationLay,
      LottieAnimationView lotteryAnimationView, GridView lotteryGridView, RelativeLayout root,
      LinearLayout marqueeLl, MarqueeView marqueeTv, TextView residueTimes,
      LinearLayout residueTimesLay, ImageView ruleTopIv, TextView ruleTv, LinearLayout selectLl,
      ImageView startIv, TextView startTv, TextView tipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.ruleIv = ruleIv;
    // Several fields take a differently named argument: autoLotteryIv gets chooseAuto, gridView
    // gets lotteryGridView, czLayout gets marqueeLl, czListView gets marqueeTv, autoLotteryLayout
    // gets selectLl and btnTipTv gets tipTv. Renaming a parameter or field must keep these
    // pairings.
    this.autoLotteryIv = chooseAuto;
    this.flStatusBar = flStatusBar;
    this.gridView = lotteryGridView;
    this.root = root;
    this.czLayout = marqueeLl;
    this.czListView = marqueeTv;
    this.autoLotteryLayout = selectLl;
    this.startIv = startIv;
    this.startTv = startTv;
    this.btnTipTv = tipTv;
    this.ruleTv = ruleTv;
  }

  public static FragmentNineLotteryZfbBinding bind(@NonNull View view) {
    // Uses the default component set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNineLotteryZfbBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what data binding creates for this layout id to this type.
    return (FragmentNineLotteryZfbBinding)bind(component, view, R.layout.fragment_nine_lottery_zfb);
  }
}
