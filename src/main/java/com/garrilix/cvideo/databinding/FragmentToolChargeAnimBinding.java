/*
 * Looks up video_view once, at construction. With no variables or observed fields, the rebind
 * callbacks do nothing and nothing is ever pending.
 */
package com.garrilix.cvideo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cvideo.R;

/** Hand-written binding of fragment_tool_charge_anim: the full-screen video surface. */
public class FragmentToolChargeAnimBinding extends ViewDataBinding {
    @NonNull public final SurfaceView videoView;

    public FragmentToolChargeAnimBinding(@Nullable Object component, @NonNull View root) {
        // The 0 is the number of observed fields this binding tracks.
        super(component, root, 0);
        videoView = root.findViewById(R.id.video_view);
        setRootTag(root);
    }

    @NonNull
    public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_tool_charge_anim through the data binding framework with the default
        // component and returns the binding made for that root. attachToRoot adds the view to
        // root, as LayoutInflater does.
        return ViewDataBinding.<FragmentToolChargeAnimBinding>inflateInternal(inflater, R.layout.fragment_tool_charge_anim, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
