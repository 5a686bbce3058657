/*
 * Holds typed references to seventeen views of the red-envelope rain fragment layout and offers
 * static inflate and bind entry points that return this type. Each overload without a component
 * forwards to its deprecated twin, passing DataBindingUtil's default component. The twins do the
 * work through inflateInternal or bind with the fragment_red_envelop_rain_fall layout id. No
 * variables are declared, so the binding only gives access to views.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.redenveloprain.view.RedPacketFallingView;
import com.ralrolio.common_business.redenveloprain.view.RedPacketClickResultView;
import com.garrilix.walk.R;

/**
 * Binding for fragment_red_envelop_rain_fall: the rain's surface and tap effects, the count-in, the countdown, the intro and the result.
 */
public abstract class FragmentRedEnvelopRainFallBinding extends ViewDataBinding {
    @NonNull
    public final RedPacketFallingView redPacketView;
    @NonNull
    public final RedPacketClickResultView collectAnimView;
    @NonNull
    public final LinearLayout flStatusBar;
    /**
     * ivBack, layoutTop, layoutRain, layoutTip and layoutRule are typed as TextView, so text and
     * compound drawables are what can be set on them through these fields.
     */
    @NonNull
    public final TextView ivBack;
    @NonNull
    public final TextView layoutTop;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout layoutTimer;
    @NonNull
    public final TextView tvCountdown;
    @NonNull
    public final TextView layoutRain;
    @NonNull
    public final LinearLayout layoutIntro;
    @NonNull
    public final TextView layoutTip;
    @NonNull
    public final TextView layoutRule;
    @NonNull
    public final ImageView ivCountdown;
    @NonNull
    public final LinearLayout layoutHint;
    @NonNull
    public final ImageView ivHint;
    @NonNull
    public final LinearLayout layoutResult;
    @NonNull
    public final TextView tvRedCount;

    /**
     * Views arrive in the same order as the fields, and the subclass passes them by slot number,
     * so adding a view means changing the parameter list, the field and the subclass's slot order
     * together.
     */
    protected FragmentRedEnvelopRainFallBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RedPacketFallingView redPacketView, RedPacketClickResultView collectAnimView, LinearLayout flStatusBar, TextView ivBack, TextView layoutTop, ImageView ivClose, LinearLayout layoutTimer, TextView tvCountdown, TextView layoutRain, LinearLayout layoutIntro, TextView layoutTip, TextView layoutRule, ImageView ivCountdown, LinearLayout layoutHint, ImageView ivHint, LinearLayout layoutResult, TextView tvRedCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.redPacketView = redPacketView;
        this.collectAnimView = collectAnimView;
        this.flStatusBar = flStatusBar;
        this.ivBack = ivBack;
        this.layoutTop = layoutTop;
        this.ivClose = ivClose;
        this.layoutTimer = layoutTimer;
        this.tvCountdown = tvCountdown;
        this.layoutRain = layoutRain;
        this.layoutIntro = layoutIntro;
        this.layoutTip = layoutTip;
        this.layoutRule = layoutRule;
        this.ivCountdown = ivCountdown;
        this.layoutHint = layoutHint;
        this.ivHint = ivHint;
        this.layoutResult = layoutResult;
        this.tvRedCount = tvRedCount;
    }

    @NonNull
    public static FragmentRedEnvelopRainFallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRedEnvelopRainFallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through the data binding library and returns the
        // binding typed as this class.
        return ViewDataBinding.<FragmentRedEnvelopRainFallBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain_fall, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRedEnvelopRainFallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRedEnvelopRainFallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Root is null and attachToRoot is false, so the view comes back detached and without
        // parent layout parameters.
        return ViewDataBinding.<FragmentRedEnvelopRainFallBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain_fall, null, false, component);
    }

    public static FragmentRedEnvelopRainFallBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; it forwards with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRedEnvelopRainFallBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for the view under the fragment_red_envelop_rain_fall layout id.
        return (FragmentRedEnvelopRainFallBinding)bind(component, view, R.layout.fragment_red_envelop_rain_fall);
    }
}
