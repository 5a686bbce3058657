/*
 * Concrete binding for activity_replace_fragment, made through mapBindings, which walks the view
 * tree once and fills a four-slot array. Slot 0 holds the tagged root LinearLayout, and slots 1 to
 * 3 hold the views with ids as sViewsWithIds maps them. The layout has no variables, so a binding
 * pass only clears the dirty flag.
 */
package com.example.library_mvvm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.library_mvvm.R;

public class ActivityReplaceFragmentBindingImpl extends ActivityReplaceFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 decide the bindings[] indexes that the private constructor reads.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.header_back, 2);
        sViewsWithIds.put(R.id.content, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityReplaceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityReplaceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: content is slot 3, header slot 1 and
        // headerBack slot 2.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag was only needed by mapBindings to find slot 0, so it is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so the first frame counts as bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a pass is pending; hasPendingBindings reads the same
                // field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so no id is ever accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing in this layout is bound; the pass only clears the pending state.
        synchronized(this) {
            // Writing under the same lock as invalidateAll means a concurrent invalidate cannot be
            // half-applied.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
