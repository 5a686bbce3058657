/*
 * Declares the view fields and the two bindable variables of the newer sign-in dialog, and
 * provides the static inflate and bind entry points, all of which resolve to
 * R.layout.dialog_newer_sign_in. A concrete subclass maps the layout's views into the protected
 * constructor and implements setHandler and setDay. Callers normally start with inflate or bind,
 * then set the handler and the day.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.walk.R;
import com.garrilix.walk.dialogk.NewerSignInDialog;
import com.garrilix.walk.widget.SmallTrackSwitch;

public abstract class DialogNewerSignInBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final AppCompatImageView btnClose;
    @NonNull
    public final RecyclerView rvSignIn;
    @NonNull
    public final SmallTrackSwitch stsSwitchAlert;
    @NonNull
    public final AppCompatTextView tvAlertWord;
    @NonNull
    public final AppCompatTextView tvTitle;
    @Bindable
    protected NewerSignInDialog.ClickHandler mHandler;

    /**
     * Boxed Integer, so it may be null; the implementation unboxes it with safeUnbox, which turns
     * null into 0.
     */
    @Bindable
    protected Integer mDay;

    /**
     * Views arrive in this fixed parameter order from the subclass; _localFieldCount is the number
     * of observable fields watched, and the subclass passes 0.
     */
    protected DialogNewerSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootContainer, LottieAnimationView clickGetGoldShouZhiTv, FrameLayout adContainer,
        AppCompatImageView ivBg, AppCompatImageView btnClose, RelativeLayout rlTitle, RecyclerView rvSignIn,
        SmallTrackSwitch stsSwitchAlert, AppCompatTextView tvAlertWord, AppCompatTextView tvSigninAlert,
        AppCompatTextView tvSubscript, AppCompatTextView tvSuperscript, AppCompatTextView tvTip,
        AppCompatTextView tvTitle, View vLineThree, View vLineTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootContainer = rootContainer;
        this.adContainer = adContainer;
        this.btnClose = btnClose;
        this.rvSignIn = rvSignIn;
        this.stsSwitchAlert = stsSwitchAlert;
        this.tvAlertWord = tvAlertWord;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations store the handler and request a rebind.
     */
    public abstract void setHandler(@Nullable NewerSignInDialog.ClickHandler Handler);

    public abstract void setDay(@Nullable Integer Day);

    @NonNull
    public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; with attachToRoot false,
        // root only provides layout parameters and the view is not added to it.
        return ViewDataBinding.<DialogNewerSignInBinding>inflateInternal(inflater, R.layout.dialog_newer_sign_in, root, attachToRoot, component);
    }

    @NonNull
    public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and not attached, so the caller must add the returned root view itself.
        return ViewDataBinding.<DialogNewerSignInBinding>inflateInternal(inflater, R.layout.dialog_newer_sign_in, null, false, component);
    }

    public static DialogNewerSignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNewerSignInBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated; the cast only succeeds if the view came from
        // dialog_newer_sign_in.
        return (DialogNewerSignInBinding)bind(component, view, R.layout.dialog_newer_sign_in);
    }
}
