/*
 * Declares the typed view handles and the listener variable for the red-envelope rain screen, plus
 * static factories that inflate or bind its layout. The factory overloads without a component
 * delegate to the ones that take DataBindingUtil's default component. Those pass
 * fragment_red_envelop_rain to ViewDataBinding's inflateInternal or bind. A concrete subclass
 * supplies setListener and the binding work. Callers hold this type and reach views through its
 * public final fields, which are fixed once the constructor has run.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrolio.common_business.R;
import com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFragment;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.RoundedImageView;

/**
 * This class cannot be created directly; instances come from inflate or bind, which return the
 * subclass built for this layout.
 */
public abstract class FragmentRedEnvelopRainBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final ShapeTextView chanceNumTv;

  @NonNull
  public final ShapeTextView startButton;

  @NonNull
  public final LottieAnimationView startAnimView;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final ImageView backgroundIv;

  @NonNull
  public final TextView moneyDescTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ShapeRecyclerView recycler;

  @NonNull
  public final ShapeTextView drawButton;

  @NonNull
  public final LottieAnimationView startGuideAnim;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView timeDescTv;

  @NonNull
  public final ShapeTextView ruleButton;

  @NonNull
  public final ShapeTextView shareButton;

  @Bindable
  protected RedEnvelopRainFragment.RedFragmentActions listener;

  /**
   * Receives every view located for the layout in a fixed order that the subclass follows when
   * casting its bindings array. _localFieldCount tells ViewDataBinding how many observable fields
   * to track.
   */
  protected FragmentRedEnvelopRainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarIv, ShapeTextView chanceNumTv, ShapeTextView startButton,
      LottieAnimationView startAnimView, FrameLayout flStatusBar, ImageView backgroundIv,
      View leftLine, TextView moneyDescTv, TextView moneyLeftTv, TextView moneyTv,
      TextView nickNameTv, ShapeRecyclerView recycler, View rightLine, ShapeTextView drawButton,
      ImageView smallBgIv, LottieAnimationView startGuideAnim, ImageView closeIv, TextView startTv,
      TextView taskTopTextTv, TextView timeDescTv, ImageView topBgIv, ShapeTextView ruleButton,
      ShapeTextView shareButton) {
    // The base constructor must run first; the view fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.chanceNumTv = chanceNumTv;
    this.startButton = startButton;
    this.startAnimView = startAnimView;
    this.flStatusBar = flStatusBar;
    this.backgroundIv = backgroundIv;
    this.moneyDescTv = moneyDescTv;
    this.moneyTv = moneyTv;
    this.nickNameTv = nickNameTv;
    this.recycler = recycler;
    this.drawButton = drawButton;
    this.startGuideAnim = startGuideAnim;
    this.closeIv = closeIv;
    this.startTv = startTv;
    this.timeDescTv = timeDescTv;
    this.ruleButton = ruleButton;
    this.shareButton = shareButton;
  }

  public abstract void setListener(@Nullable RedEnvelopRainFragment.RedFragmentActions listener);

  @NonNull
  public static FragmentRedEnvelopRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated view and, when attachToRoot is true,
    // becomes its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedEnvelopRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it, cast to
    // this type.
    return ViewDataBinding.<FragmentRedEnvelopRainBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRedEnvelopRainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedEnvelopRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the view is inflated detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentRedEnvelopRainBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain, null, false, component);
  }

  public static FragmentRedEnvelopRainBinding bind(@NonNull View view) {
    // The view is expected to be the root of a tree inflated from fragment_red_envelop_rain.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedEnvelopRainBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind result is cast to this type, so a view from another layout cannot yield a
    // usable FragmentRedEnvelopRainBinding.
    return (FragmentRedEnvelopRainBinding)bind(component, view, R.layout.fragment_red_envelop_rain);
  }
}
