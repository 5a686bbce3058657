/*
 * Declares the typed view handles for the falling red-envelope screen and the static factories
 * that inflate or bind its layout. It declares no layout variables. The factory overloads without
 * a component pass DataBindingUtil's default component on to ViewDataBinding's inflateInternal or
 * bind with fragment_red_envelop_rain_falling. A subclass supplies the binding work, and callers
 * reach views through the public final fields, which are fixed once the constructor runs.
 */
package com.ralrolio.common_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;
import com.ralrolio.common_business.redenveloprain.view.RedPacketClickResultView;
import com.ralrolio.common_business.redenveloprain.view.RedPacketFallingView;

/**
 * Instances come from inflate or bind, which return the subclass built for this layout.
 */
public abstract class FragmentRedEnvelopRainFallingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundIv;

  @NonNull
  public final ImageView countDownBgIv;

  @NonNull
  public final FrameLayout redFallingFrame;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to every view it references.
   */
  @NonNull
  public final Group redGroup;

  @NonNull
  public final TextView leftTimeTv;

  @NonNull
  public final TextView leftTimeUnitTv;

  @NonNull
  public final ImageView ivRedTip;

  /**
   * These are custom view classes from the redenveloprain.view package. The layout must declare
   * these exact classes for the subclass casts to succeed.
   */
  @NonNull
  public final RedPacketFallingView redFallingView;

  @NonNull
  public final RedPacketClickResultView redTipView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Receives each located view in the fixed order that the subclass uses when casting its bindings
   * array.
   */
  protected FragmentRedEnvelopRainFallingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundIv, ImageView countDownBgIv,
      FrameLayout redFallingFrame, Group redGroup, TextView leftTimeTv, TextView leftTimeUnitTv,
      TextView unitTv, ImageView ivRedTip, RedPacketFallingView redFallingView,
      RedPacketClickResultView redTipView, ConstraintLayout rootLayout) {
    // The base constructor runs before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundIv = backgroundIv;
    this.countDownBgIv = countDownBgIv;
    this.redFallingFrame = redFallingFrame;
    this.redGroup = redGroup;
    this.leftTimeTv = leftTimeTv;
    this.leftTimeUnitTv = leftTimeUnitTv;
    this.ivRedTip = ivRedTip;
    this.redFallingView = redFallingView;
    this.redTipView = redTipView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static FragmentRedEnvelopRainFallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedEnvelopRainFallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRedEnvelopRainFallingBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain_falling, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRedEnvelopRainFallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedEnvelopRainFallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the view is inflated detached and gets no container layout parameters.
    return ViewDataBinding.<FragmentRedEnvelopRainFallingBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain_falling, null, false, component);
  }

  public static FragmentRedEnvelopRainFallingBinding bind(@NonNull View view) {
    // The view is expected to be the root of a tree inflated from
    // fragment_red_envelop_rain_falling.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedEnvelopRainFallingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRedEnvelopRainFallingBinding)bind(component, view, R.layout.fragment_red_envelop_rain_falling);
  }
}
