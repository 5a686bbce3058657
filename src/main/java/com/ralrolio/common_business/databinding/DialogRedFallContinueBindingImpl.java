/*
 * Concrete binding for dialog_red_fall_continue that only wires views and binds no variables or
 * expressions. The public constructor maps the inflated tree into a ten-slot array and hands the
 * slots to the superclass in its parameter order. It then stores itself on the root and schedules
 * a first pass. mDirtyFlags is shared under synchronized(this): invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it without writing to any view.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrolio.common_business.R;

public class DialogRedFallContinueBindingImpl extends DialogRedFallContinueBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.money_desc_tv, 1);
        sViewsWithIds.put(R.id.top_bg, 2);
        sViewsWithIds.put(R.id.result_avatar_iv, 3);
        sViewsWithIds.put(R.id.result_flag_iv, 4);
        sViewsWithIds.put(R.id.top_iv, 5);
        sViewsWithIds.put(R.id.pay_type_iv, 6);
        sViewsWithIds.put(R.id.pay_type_desc_iv, 7);
        sViewsWithIds.put(R.id.continue_tv, 8);
        sViewsWithIds.put(R.id.close_iv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DialogRedFallContinueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the root plus nine ids and must grow with any id added above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogRedFallContinueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields; after it, bindings[9] becomes closeIv,
        // bindings[8] continueTv, and so on in the superclass's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.garrilix.common.widget.RoundedImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used to mark the root for mapping, once the view has been
        // found.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since bit 0 is the only flag this layout has.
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
        // No variables exist here, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
