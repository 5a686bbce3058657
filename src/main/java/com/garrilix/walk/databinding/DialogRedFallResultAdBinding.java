/*
 * Declares the view fields of the red-fall result ad dialog and provides the static inflate and
 * bind entry points, all of which resolve to R.layout.dialog_red_fall_result_ad. It has no
 * bindable variables. The subclass maps the layout's views into the constructor and sizes the
 * background and both Lottie views during binding.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.walk.R;

public abstract class DialogRedFallResultAdBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final LottieAnimationView lottieLeft;
    @NonNull
    public final LottieAnimationView lottieRight;

    /**
     * Views arrive in this parameter order from the subclass, which passes 0 for the local field
     * count.
     */
    protected DialogRedFallResultAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView adTypeTv, ImageView ivBg, TextView bottomDifferTv, ImageView bottomPacketIv,
        ShapeView bottomShapeView, ImageView closeIv, TextView descTv, LottieAnimationView lottieLeft,
        TextView moneyTv, LottieAnimationView lottieRight, ProgressBar progressBar,
        StrokeTextView progressTv, TextView topText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBg = ivBg;
        this.closeIv = closeIv;
        this.lottieLeft = lottieLeft;
        this.lottieRight = lottieRight;
    }

    @NonNull
    public static DialogRedFallResultAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRedFallResultAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout; with attachToRoot false, root only supplies layout
        // parameters and the view is not added to it.
        return ViewDataBinding.<DialogRedFallResultAdBinding>inflateInternal(inflater, R.layout.dialog_red_fall_result_ad, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRedFallResultAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRedFallResultAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and not attached, so the caller adds the returned root view.
        return ViewDataBinding.<DialogRedFallResultAdBinding>inflateInternal(inflater, R.layout.dialog_red_fall_result_ad, null, false, component);
    }

    public static DialogRedFallResultAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRedFallResultAdBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view; the cast requires the view to come from
        // dialog_red_fall_result_ad.
        return (DialogRedFallResultAdBinding)bind(component, view, R.layout.dialog_red_fall_result_ad);
    }
}
