/*
 * Gives callers the bottom progress bar's four views as fields. Each view is looked up once by id
 * in the constructor, and the binding is stored as the root's tag. There are no variables or
 * observed fields, so every data-binding hook does nothing and the views are updated by hand
 * through the fields.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/** Hand-written binding of view_bottom_progress_bar, the running challenge's bar: levels passed and the time left. */
public class ViewBottomProgressBarBinding extends ViewDataBinding {
    /**
     * Each field holds whatever findViewById returned, so it is null when the inflated layout
     * lacks that id.
     */
    public final ProgressBar progressBar;
    public final TextView tvRemainingTime;
    public final TextView tvCgNum;
    public final TextView tvPassed;

    private ViewBottomProgressBarBinding(Object component, View root) {
        super(component, root, 0);
        progressBar = root.findViewById(R.id.progress_bar);
        tvRemainingTime = root.findViewById(R.id.tv_remaining_time);
        tvCgNum = root.findViewById(R.id.tv_cg_num);
        tvPassed = root.findViewById(R.id.tv_passed);
        // Stores this binding as the root's tag, which is how DataBindingUtil finds an existing
        // binding for the view.
        setRootTag(root);
    }

    public static ViewBottomProgressBarBinding bind(Object component, View root) {
        return new ViewBottomProgressBarBinding(component, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) { return false; }

    @Override
    protected void executeBindings() {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public void invalidateAll() {}

    @Override
    public boolean hasPendingBindings() { return false; }
}
