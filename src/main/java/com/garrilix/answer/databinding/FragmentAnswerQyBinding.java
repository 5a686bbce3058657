/*
 * Declares the binding type for the fragment_answer_qy layout. It holds that layout's views as
 * public final fields, and keeps a bindable view model and fragment whose setters a subclass must
 * supply. The static inflate and bind factories return an instance for this layout. Overloads
 * without a component argument pass DataBindingUtil's default component. The constructor receives
 * guideline1, top and bottom but stores none of them, so those three views cannot be reached
 * through this type.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel;
import com.garrilix.answer.widget.AnswerPartProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A subclass implements the two setters and decides which view updates follow from them.
 */
public abstract class FragmentAnswerQyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ShapeTextView shapeTextView;

  @NonNull
  public final FrameLayout flFrame;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final AnswerPartProgressView partProgressView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ImageView answerSignIv;

  @NonNull
  public final LottieAnimationView lavTimeAcceleration;

  @NonNull
  public final ImageView luckyPackIv;

  /**
   * The view model and fragment are protected and have no concrete setter here, so only the
   * subclass assigns them.
   */
  @Bindable
  protected AnswerQYViewModel viewModel;

  @Bindable
  protected AnswerQYFragment fragment;

  /**
   * The view arguments arrive already resolved, in a fixed order that a subclass's super call must
   * follow. _localFieldCount is the number of observable slots that subclass registers.
   */
  protected FragmentAnswerQyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, ImageView imageView1, TextView textView1, ImageView imageView2,
      RecyclerView recyclerView1, RecyclerView recyclerView2, TextView textView2, TextView textView3,
      ImageView imageView3, ImageView imageView4, ShapeTextView shapeTextView, FrameLayout flFrame,
      Guideline guideline1, ImageView imageView5, RecyclerView recyclerView3,
      LottieAnimationView lottieView, View dividerView, ImageView imageView6,
      ProgressBar progressBar1, ImageView imageView7, TextView textView4,
      AnswerPartProgressView partProgressView, TextView textView5, ConstraintLayout constraintLayout,
      SmartRefreshLayout refreshLayout, ProgressBar progressBar2, ImageView top, ImageView bottom,
      FrameLayout flTranslucent, ImageView answerSignIv, LottieAnimationView lavTimeAcceleration,
      ImageView luckyPackIv) {
    // The base class must be initialised before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.imageView2 = imageView2;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.shapeTextView = shapeTextView;
    this.flFrame = flFrame;
    this.imageView5 = imageView5;
    this.recyclerView3 = recyclerView3;
    this.lottieView = lottieView;
    this.dividerView = dividerView;
    this.imageView6 = imageView6;
    this.progressBar1 = progressBar1;
    this.imageView7 = imageView7;
    this.textView4 = textView4;
    this.partProgressView = partProgressView;
    this.textView5 = textView5;
    this.constraintLayout = constraintLayout;
    this.refreshLayout = refreshLayout;
    this.progressBar2 = progressBar2;
    this.flTranslucent = flTranslucent;
    this.answerSignIv = answerSignIv;
    this.lavTimeAcceleration = lavTimeAcceleration;
    this.luckyPackIv = luckyPackIv;
  }

  /**
   * Both values may be null, so implementations and readers must accept a missing view model or
   * fragment.
   */
  public abstract void setViewModel(@Nullable AnswerQYViewModel viewModel);

  public abstract void setFragment(@Nullable AnswerQYFragment fragment);

  /**
   * This returns whatever the subclass last stored, and null before any setter call.
   */
  @Nullable
  public AnswerQYViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public AnswerQYFragment getFragment() {
    return fragment;
  }

  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater) {
    // This creates the layout with no parent and does not attach it anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object unused) {
    // With a null parent and attachToRoot false, the layout params of the layout's root are not
    // taken from any parent.
    return ViewDataBinding.<FragmentAnswerQyBinding>inflateInternal(inflater, R.layout.fragment_answer_qy, null, false, unused);
  }

  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent given and attachToRoot false, the parent supplies layout params, but the root
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object unused) {
    return ViewDataBinding.<FragmentAnswerQyBinding>inflateInternal(inflater, R.layout.fragment_answer_qy, root, attachToRoot, unused);
  }

  /**
   * This wraps a view that is already inflated, which must be the root of this layout.
   */
  public static FragmentAnswerQyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnswerQyBinding bind(@NonNull View view, @Nullable Object unused) {
    // The cast assumes the binding found for the view is of this type, which holds when the view
    // came from fragment_answer_qy.
    return (FragmentAnswerQyBinding) bind(unused, view, R.layout.fragment_answer_qy);
  }
}
