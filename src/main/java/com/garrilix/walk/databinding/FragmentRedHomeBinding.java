/*
 * Holds typed references to nine views of the red-envelope home fragment layout, with static
 * inflate and bind entry points that return this type. Each overload lacking a component forwards
 * to its deprecated twin with DataBindingUtil's default component. Those twins call
 * inflateInternal or bind with fragment_red_home. With no variables, the binding only offers
 * access to views.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * Binding for fragment_red_home: the rain home's chances, envelope, start button, task lines, back button and banner container.
 */
public abstract class FragmentRedHomeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flStatusBar;
    /**
     * backButton and startButton are typed as TextView, so click listeners and labels are set on
     * them directly through these fields.
     */
    @NonNull
    public final TextView backButton;
    @NonNull
    public final TextView remainingText;
    @NonNull
    public final ImageView redEnvelopeView;
    @NonNull
    public final TextView startButton;
    @NonNull
    public final LinearLayout taskLayout;
    @NonNull
    public final TextView taskTextOne;
    @NonNull
    public final TextView taskTextTwo;
    @NonNull
    public final FrameLayout adContainer;

    /**
     * Parameter order matches slots 1 to 9 in the subclass's id map, so the two lists must change
     * together.
     */
    protected FragmentRedHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flStatusBar, TextView backButton, TextView remainingText, ImageView redEnvelopeView, TextView startButton, LinearLayout taskLayout, TextView taskTextOne, TextView taskTextTwo, FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flStatusBar = flStatusBar;
        this.backButton = backButton;
        this.remainingText = remainingText;
        this.redEnvelopeView = redEnvelopeView;
        this.startButton = startButton;
        this.taskLayout = taskLayout;
        this.taskTextOne = taskTextOne;
        this.taskTextTwo = taskTextTwo;
        this.adContainer = adContainer;
    }

    @NonNull
    public static FragmentRedHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRedHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRedHomeBinding>inflateInternal(inflater, R.layout.fragment_red_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRedHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRedHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Root is null and attachToRoot is false, so the view is returned detached and without
        // parent layout parameters.
        return ViewDataBinding.<FragmentRedHomeBinding>inflateInternal(inflater, R.layout.fragment_red_home, null, false, component);
    }

    public static FragmentRedHomeBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_red_home; it forwards with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRedHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRedHomeBinding)bind(component, view, R.layout.fragment_red_home);
    }
}
