/*
 * Concrete binding for dialog_red_wait_withdraw: the constructor maps the inflated tree into nine
 * slots and passes fifteen view arguments to the parent, nine of them views and six null. It keeps
 * no rootLayout field; the root itself goes to the parent as the ShapeConstraintLayout argument.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrolio.common_business.R;

/** The binding of dialog_red_wait_withdraw: the views its dialog reads; the layout holds no others. */
public class DialogRedWaitWithdrawBindingImpl extends DialogRedWaitWithdrawBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_iv, 1);
        sViewsWithIds.put(R.id.confirm_tv, 2);
        sViewsWithIds.put(R.id.shape_bg, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.desc_tv, 5);
        sViewsWithIds.put(R.id.amount_tv, 6);
        sViewsWithIds.put(R.id.time_tv, 7);
        // ad_container takes the last slot, 8, so the array needs nine entries, including the root
        // at 0.
        sViewsWithIds.put(R.id.ad_container, 8);
    }

    public DialogRedWaitWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogRedWaitWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order matters. The root, bindings[0], is the tenth view argument, placed after
        // amount_tv's slot 6. The null arguments, in the third, sixth, seventh, eleventh,
        // fourteenth and fifteenth places, give the parent no view in those positions.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , null
            , (com.hjq.shape.view.ShapeView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , null
            , null
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0]
            , null
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , null
            , null
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it and reports it as set.
        return true;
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

    /**
     * All bits are set at creation. The initializer runs after super() returns, and the
     * constructor's invalidateAll then lowers the value to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
