package com.garrilix.ldcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ldcd.R;
import com.garrilix.ldcd.ui.fragment.ToolMainFragment;
import com.garrilix.ldcd.ui.widget.BatteryProgressView;
import com.garrilix.ldcd.viewmodel.ToolMainViewModel;

/**
 * Holds typed references to the views of the tool_fragement_main layout (the battery page) and its
 * variables viewModel and controller.
 */
public abstract class ToolFragementMainBinding extends ViewDataBinding {
  @Nullable public final Barrier barrierBatteryShellBottom;
  @NonNull public final BatteryProgressView batteryView;
  @Nullable public final ConstraintLayout clBatteryCapacity;
  @Nullable public final ConstraintLayout clBatteryHealth;
  @Nullable public final ConstraintLayout clBatteryTemperature;
  @NonNull public final FrameLayout flStatusBar;
  @Nullable public final AppCompatImageView ivBatteryShell;
  @NonNull public final AppCompatImageView iconView;
  @NonNull public final AppCompatTextView titleText;
  @Nullable public final AppCompatTextView tvBatteryCapacityTitle;
  @Nullable public final AppCompatTextView tvBatteryHealthContent;
  @Nullable public final AppCompatTextView tvBatteryHealthTitle;
  @NonNull public final AppCompatTextView actionText;
  @NonNull public final AppCompatTextView subtitleText;
  @NonNull public final AppCompatTextView footerText;
  @Nullable public final AppCompatTextView tvBatteryTemperatureTitle;
  @Nullable public final AppCompatTextView tvTitle;
  @Nullable public final View vGapLineOne;
  @Nullable public final View vGapLineTwo;

  @Bindable protected ToolMainViewModel mViewModel;
  @Bindable protected ToolMainFragment.ChargeSkillClick proxyClick;

  protected ToolFragementMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierBatteryShellBottom, BatteryProgressView batteryView, ConstraintLayout clBatteryCapacity,
      ConstraintLayout clBatteryHealth, ConstraintLayout clBatteryTemperature, FrameLayout flStatusBar,
      AppCompatImageView ivBatteryShell, AppCompatImageView iconView, AppCompatTextView titleText,
      AppCompatTextView tvBatteryCapacityTitle, AppCompatTextView tvBatteryHealthContent,
      AppCompatTextView tvBatteryHealthTitle, AppCompatTextView actionText, AppCompatTextView subtitleText,
      AppCompatTextView footerText, AppCompatTextView tvBatteryTemperatureTitle, AppCompatTextView tvTitle,
      View vGapLineOne, View vGapLineTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierBatteryShellBottom = barrierBatteryShellBottom;
    this.batteryView = batteryView;
    this.clBatteryCapacity = clBatteryCapacity;
    this.clBatteryHealth = clBatteryHealth;
    this.clBatteryTemperature = clBatteryTemperature;
    this.flStatusBar = flStatusBar;
    this.ivBatteryShell = ivBatteryShell;
    this.iconView = iconView;
    this.titleText = titleText;
    this.tvBatteryCapacityTitle = tvBatteryCapacityTitle;
    this.tvBatteryHealthContent = tvBatteryHealthContent;
    this.tvBatteryHealthTitle = tvBatteryHealthTitle;
    this.actionText = actionText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.tvBatteryTemperatureTitle = tvBatteryTemperatureTitle;
    this.tvTitle = tvTitle;
    this.vGapLineOne = vGapLineOne;
    this.vGapLineTwo = vGapLineTwo;
  }

  public abstract void setViewModel(@Nullable ToolMainViewModel viewModel);

  @Nullable
  public ToolMainViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxyClick(@Nullable ToolMainFragment.ChargeSkillClick proxyClick);

  @Nullable
  public ToolMainFragment.ChargeSkillClick getProxyClick() {
    return proxyClick;
  }

  @NonNull
  public static ToolFragementMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolFragementMainBinding>inflateInternal(inflater, R.layout.tool_fragement_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
