/*
 * Holds the lottery page's views as final fields, plus two bindable variables: the view model and
 * the fragment. The setters are abstract, so the subclass chooses when values reach the views. The
 * getters here just return whatever was last stored in the protected fields.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.wheelsurfview.WheelSurfView;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding type for the fragment_answer_lottery layout: the wheel page's views with ids and its two variables;
 * FragmentAnswerLotteryBindingImpl binds them.
 */
public abstract class FragmentAnswerLotteryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainerFly;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final StrokeTextView lotteryTv;

  @NonNull
  public final FrameLayout flTranslucent;

  /**
   * Typed as a RelativeLayout despite its name, so it can hold child views.
   */
  @NonNull
  public final RelativeLayout lotteryIv;

  @NonNull
  public final ImageView lotteryDzIv;

  @NonNull
  public final ShapeTextView textTv1;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView videoIv;

  @NonNull
  public final WheelSurfView wheelSurfView;

  @Bindable
  protected AnswerLotteryViewModel viewModel;

  /**
   * Protected so the implementing subclass can store what setFragment receives; getFragment
   * returns it unchanged.
   */
  @Bindable
  protected AnswerLotteryFragment fragment;

  /**
   * Every view arrives ready-made from the caller and is only stored. _localFieldCount goes to the
   * base, which uses it to size its set of observable slots.
   */
  protected FragmentAnswerLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainerFly, ImageView closeIv, StrokeTextView lotteryTv, FrameLayout flTranslucent,
      RelativeLayout lotteryIv, ImageView lotteryDzIv, ShapeTextView textTv1, TextView titleTv,
      ImageView videoIv, WheelSurfView wheelSurfView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainerFly = adContainerFly;
    this.closeIv = closeIv;
    this.lotteryTv = lotteryTv;
    this.flTranslucent = flTranslucent;
    this.lotteryIv = lotteryIv;
    this.lotteryDzIv = lotteryDzIv;
    this.textTv1 = textTv1;
    this.titleTv = titleTv;
    this.videoIv = videoIv;
    this.wheelSurfView = wheelSurfView;
  }

  public abstract void setViewModel(@Nullable AnswerLotteryViewModel viewModel);

  public abstract void setFragment(@Nullable AnswerLotteryFragment fragment);

  /**
   * Returns null until a subclass has stored a value.
   */
  @Nullable
  public AnswerLotteryViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public AnswerLotteryFragment getFragment() {
    return fragment;
  }
}
