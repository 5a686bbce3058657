/*
 * Declares the abstract binding for the game task dialog layout. It holds the tab container, the
 * two tab labels, the pull-to-refresh wrapper and the task list, plus five bindable variables. The
 * static inflate and bind methods create a binding for R.layout.dialog_game_task. Their short
 * forms pass DataBindingUtil's default component to the deprecated long forms.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.ClickHandler;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * The setters are abstract, so how each variable affects the views is decided by
 * DialogGameTaskBindingImpl.
 */
public abstract class DialogGameTaskBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat tabLayout;
  @NonNull
  public final PullRefreshLayout pullRefreshLayout;
  @NonNull
  public final RecyclerView taskList;
  @NonNull
  public final AppCompatTextView leftTab;
  @NonNull
  public final AppCompatTextView rightTab;
  /**
   * These fields are written by the subclass setters and read back by the getters below; Bindable
   * lets notifyPropertyChanged refer to each one by its BR id.
   */
  @Bindable
  protected ApiResult pageState;

  @Bindable
  protected GameTaskDialog.TabClickHandler clickHandler;

  @Bindable
  protected Integer type;

  @Bindable
  protected ClickHandler taskData;

  @Bindable
  protected AnswerHomeViewModel viewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches;
   * DialogGameTaskBindingImpl passes 0.
   */
  protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat tabLayout, PullRefreshLayout pullRefreshLayout, RecyclerView taskList,
      AppCompatTextView leftTab, AppCompatTextView rightTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.pullRefreshLayout = pullRefreshLayout;
    this.taskList = taskList;
    this.leftTab = leftTab;
    this.rightTab = rightTab;
  }

  public abstract void setPageState(@Nullable ApiResult pageState);

  public abstract void setClickHandler(@Nullable GameTaskDialog.TabClickHandler clickHandler);

  public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return type;
  }

  public abstract void setTaskData(@Nullable ClickHandler taskData);

  @Nullable
  public ClickHandler getTaskData() {
    return taskData;
  }

  @Nullable
  public AnswerHomeViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public GameTaskDialog.TabClickHandler getClickHandler() {
    return clickHandler;
  }

  @Nullable
  public ApiResult getPageState() {
    return pageState;
  }

  /**
   * Inflates dialog_game_task and returns its binding. With attachToRoot false, the new view is
   * not added to root, which then only supplies layout parameters.
   */
  @NonNull
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that already exists instead of inflating a new one.
   */
  public static DialogGameTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogGameTaskBinding>inflateInternal(inflater, R.layout.dialog_game_task, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogGameTaskBinding>inflateInternal(inflater, R.layout.dialog_game_task, null, false, bindingComponent);
  }

  @Deprecated
  public static DialogGameTaskBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from dialog_game_task.
    return (DialogGameTaskBinding)bind(bindingComponent, view, R.layout.dialog_game_task);
  }
}
