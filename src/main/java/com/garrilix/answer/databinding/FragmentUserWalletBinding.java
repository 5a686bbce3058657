/*
 * Declares the typed holder for the fragment_user_wallet layout. Public final fields expose the
 * views of the inflated tree, and two @Bindable variables hold the ApiResult view model and the
 * ClickHandler. The static bind and inflate factories that take no component fill in
 * DataBindingUtil.getDefaultComponent(). They then delegate to the deprecated overloads, which
 * call the ViewDataBinding helpers with R.layout.fragment_user_wallet and cast the result. The
 * setters are abstract; FragmentUserWalletBindingImpl stores the values and schedules the rebind.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.ClickHandler;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.StrokeTextView;

public abstract class FragmentUserWalletBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flStatusBar;

  /**
   * Holds the binding object of the included layout_default_page, not a view. The subclass
   * forwards viewModel and clickHandler into it during a rebind.
   */
  @NonNull
  public final LayoutDefaultPageBinding layoutDefaultPage;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final NestedScrollView nslWithdrawTask;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final StrokeTextView tvBtnWithdraw;

  @NonNull
  public final AppCompatTextView tvChallengeWithdrawTitle;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvWithdrawAbleNum;

  @NonNull
  public final AppCompatTextView tvWithdrawDetail;

  /**
   * Assigned by the subclass's setViewModel, which also raises a dirty bit and requests a rebind.
   * executeBindings reads it from there.
   */
  @Bindable
  protected ApiResult viewModel;

  @Bindable
  protected ClickHandler clickHandler;

  /**
   * Views arrive in the order the subclass pulls them out of its bindings array. _localFieldCount
   * is the number of observable fields the base class tracks; the subclass passes 1, for the
   * included layout.
   */
  protected FragmentUserWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottomWithdraw, ConstraintLayout clTitleBar, FrameLayout flStatusBar,
      LayoutDefaultPageBinding layoutDefaultPage, AppCompatImageView ivBack,
      NestedScrollView nslWithdrawTask, PullRefreshLayout pullRefreshLayout, RecyclerView rvTask,
      StrokeTextView tvBtnWithdraw, AppCompatTextView tvChallengeWithdrawTitle,
      AppCompatTextView tvDescription, AppCompatTextView tvNoData,
      AppCompatTextView tvTitle, AppCompatTextView tvWithdrawAbleNum,
      AppCompatTextView tvWithdrawAbleTitle, AppCompatTextView tvWithdrawDetail, View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.layoutDefaultPage = layoutDefaultPage;
    this.ivBack = ivBack;
    this.nslWithdrawTask = nslWithdrawTask;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rvTask = rvTask;
    this.tvBtnWithdraw = tvBtnWithdraw;
    this.tvChallengeWithdrawTitle = tvChallengeWithdrawTitle;
    this.tvDescription = tvDescription;
    this.tvNoData = tvNoData;
    this.tvWithdrawAbleNum = tvWithdrawAbleNum;
    this.tvWithdrawDetail = tvWithdrawDetail;
  }

  /**
   * Null is accepted. Whatever value is set is handed to the included default-page binding on the
   * next rebind.
   */
  public abstract void setViewModel(@Nullable ApiResult viewModel);

  public abstract void setClickHandler(@Nullable ClickHandler clickHandler);

  @Nullable
  public ClickHandler getClickHandler() {
    return clickHandler;
  }

  /**
   * Binds a view tree that is already inflated. The cast to this type assumes the tree came from
   * fragment_user_wallet.
   */
  public static FragmentUserWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserWalletBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentUserWalletBinding)bind(component, view, R.layout.fragment_user_wallet);
  }

  /**
   * Goes through the deprecated two-argument overload, which inflates with no parent and
   * attachToRoot false.
   */
  public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. In either case, root supplies the
   * layout parameters for the new root view.
   */
  public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentUserWalletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_wallet, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentUserWalletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_wallet, null, false, component);
  }
}
