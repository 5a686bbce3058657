/*
 * Binds the layout's guide_lay view and declares no variables or observed fields, so every binding
 * callback here does nothing.
 */
package com.garrilix.cvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cvideo.R;

/** Hand-written binding of dialog_video_guide: the guide's panel. */
public class DialogVideoGuideBinding extends ViewDataBinding {
    /**
     * Nullable because findViewById gives null when the layout has no view with this id.
     */
    @Nullable public final View guideLay;

    public DialogVideoGuideBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        guideLay = root.findViewById(R.id.guide_lay);
        // Tags the root with this binding, so DataBindingUtil.getBinding can find the binding from
        // the view.
        setRootTag(root);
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
