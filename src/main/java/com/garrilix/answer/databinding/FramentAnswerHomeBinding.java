/*
 * Declares the typed holder for frament_answer_home. Public final fields expose the layout's
 * views, and included layouts appear as fields of their own binding types. Three @Bindable
 * variables hold a RankClickHandler proxy from AnswerHomeFragment, a ClickHandler and an ApiResult
 * view model; they are read through getters and written through abstract setters that a subclass
 * implements. The bind and inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). They delegate to deprecated overloads that call the
 * ViewDataBinding helpers with R.layout.frament_answer_home and cast the result.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.ClickHandler;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * Typed view holder for the frament_answer_home layout. It has three included bindings:
 * layoutDefaultPage, includeHomeTopBar and includePassProgressBar.
 */
public abstract class FramentAnswerHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flStatusBar;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides the whole set.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final LayoutDefaultPageBinding layoutDefaultPage;

  /**
   * Binding of the included top bar. Its views are reached through this object rather than through
   * fields on this class.
   */
  @NonNull
  public final ViewHomeTopBarBinding includeHomeTopBar;

  @NonNull
  public final ViewBottomProgressBarBinding includePassProgressBar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivCoin;

  /**
   * LottieAnimationView plays a Lottie animation. These fields give callers direct control of
   * playback.
   */
  @NonNull
  public final LottieAnimationView lottieCoin;

  @NonNull
  public final LottieAnimationView lavTask;

  @NonNull
  public final LottieAnimationView lottieGift;

  @NonNull
  public final LottieAnimationView lottieRedPacket;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvCoinCount;

  @NonNull
  public final AppCompatTextView tvDescription;

  /**
   * ViewFlipper displays one child at a time; showNext or startFlipping advances to the next
   * child.
   */
  @NonNull
  public final ViewFlipper vfRollingInfo;

  /**
   * Another Group, so the views it references change visibility together.
   */
  @NonNull
  public final Group gpNoWithdraw;

  @NonNull
  public final LottieAnimationView lavUnWithdraw;

  @NonNull
  public final LottieAnimationView lavTaskLookup;

  @NonNull
  public final LottieAnimationView lavTaskTakeAward;

  @NonNull
  public final AppCompatTextView tvThousandsYuanTip;

  @NonNull
  public final AppCompatTextView tvNoticeInfo;

  /**
   * Nested handler type from AnswerHomeFragment, held apart from the shared ClickHandler. The two
   * are set independently.
   */
  @Bindable
  protected AnswerHomeFragment.RankClickHandler clickProxy;

  @Bindable
  protected ClickHandler clickHandler;

  @Bindable
  protected ApiResult viewModel;

  /**
   * Parameters arrive in the order the subclass extracts them from its bindings array, and several
   * are stored under other names. These are viewHomeTopBar as includeHomeTopBar,
   * viewBottomProgressBar as includePassProgressBar, lottieTask as lavTask, contentScroll as
   * scrollView, and vfGoldNotice as vfRollingInfo. Match them by position, not by name, when the
   * layout changes.
   */
  protected FramentAnswerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flStatusBar, Group contentGroup, LayoutDefaultPageBinding layoutDefaultPage,
      ViewHomeTopBarBinding viewHomeTopBar, ViewBottomProgressBarBinding viewBottomProgressBar,
      AppCompatImageView ivBack, AppCompatImageView ivExtra1, AppCompatImageView ivShare,
      AppCompatImageView ivExtra2, AppCompatImageView ivCoin, AppCompatImageView ivExtra3,
      LottieAnimationView lottieCoin, LottieAnimationView lottieTask, LottieAnimationView lottieGift,
      LottieAnimationView lottieRedPacket, PullRefreshLayout pullRefreshLayout,
      AppCompatImageView ivAvatar, NestedScrollView contentScroll, AppCompatTextView tvTitle,
      AppCompatTextView tvCoinCount, AppCompatTextView tvDescription, View clRealMoney,
      View vExtra1, View vExtra2, ViewFlipper vfGoldNotice, Group gpNoWithdraw,
      LottieAnimationView lavUnWithdraw, LottieAnimationView lavTaskLookup,
      LottieAnimationView lavTaskTakeAward, AppCompatTextView tvThousandsYuanTip,
      AppCompatTextView tvNoticeInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.contentGroup = contentGroup;
    this.layoutDefaultPage = layoutDefaultPage;
    this.includeHomeTopBar = viewHomeTopBar;
    this.includePassProgressBar = viewBottomProgressBar;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivCoin = ivCoin;
    this.lottieCoin = lottieCoin;
    this.lavTask = lottieTask;
    this.lottieGift = lottieGift;
    this.lottieRedPacket = lottieRedPacket;
    this.pullRefreshLayout = pullRefreshLayout;
    this.ivAvatar = ivAvatar;
    this.scrollView = contentScroll;
    this.tvTitle = tvTitle;
    this.tvCoinCount = tvCoinCount;
    this.tvDescription = tvDescription;
    this.vfRollingInfo = vfGoldNotice;
    this.gpNoWithdraw = gpNoWithdraw;
    this.lavUnWithdraw = lavUnWithdraw;
    this.lavTaskLookup = lavTaskLookup;
    this.lavTaskTakeAward = lavTaskTakeAward;
    this.tvThousandsYuanTip = tvThousandsYuanTip;
    this.tvNoticeInfo = tvNoticeInfo;
  }

  /**
   * Abstract: storing the value and scheduling a rebind are left to the subclass. Null is
   * accepted.
   */
  public abstract void setClickProxy(@Nullable AnswerHomeFragment.RankClickHandler clickProxy);

  public abstract void setClickHandler(@Nullable ClickHandler clickHandler);

  public abstract void setViewModel(@Nullable ApiResult viewModel);

  @Nullable
  public AnswerHomeFragment.RankClickHandler getClickProxy() {
    return clickProxy;
  }

  @Nullable
  public ClickHandler getClickHandler() {
    return clickHandler;
  }

  /**
   * Returns the last value stored, which is null until a view model has been set.
   */
  @Nullable
  public ApiResult getViewModel() {
    return viewModel;
  }

  /**
   * Binds an already inflated tree through the deprecated overload, using the default component.
   */
  public static FramentAnswerHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FramentAnswerHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from frament_answer_home.
    return (FramentAnswerHomeBinding)bind(component, view, R.layout.frament_answer_home);
  }

  public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. In either case, root supplies the
   * layout parameters for the new root view.
   */
  public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FramentAnswerHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frament_answer_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller adds the returned root view
   * itself.
   */
  @Deprecated
  public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FramentAnswerHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frament_answer_home, null, false, component);
  }
}
