/*
 * Binds the red envelope rain sign layout. A static table gives each of the nine view ids a slot
 * from 1 to 9 in the array that mapBindings fills from the root, and slot 0 holds the root
 * FrameLayout. The private constructor casts those slots into the parent's fields. The layout has
 * no variables or observed fields, so the dirty flag is the only state. invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it, each under the instance lock.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrolio.common_business.R;

public class FragmentRedEnvelopRainSignBindingImpl extends FragmentRedEnvelopRainSignBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_container_fl, 1);
        sViewsWithIds.put(R.id.avatar_iv, 2);
        sViewsWithIds.put(R.id.close_iv, 3);
        sViewsWithIds.put(R.id.ensure_tv, 4);
        sViewsWithIds.put(R.id.money_tv, 5);
        sViewsWithIds.put(R.id.remain_money_tv, 6);
        sViewsWithIds.put(R.id.result_avatar_iv, 7);
        sViewsWithIds.put(R.id.result_layout, 8);
        sViewsWithIds.put(R.id.sign_layout, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentRedEnvelopRainSignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of slots: the root plus the nine views with ids. It must be one more
        // than the largest index in sViewsWithIds, or a view's slot would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRedEnvelopRainSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local fields mean nothing is observed, so onFieldChange has no field to report.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.garrilix.common.widget.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.garrilix.common.widget.RoundedImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the root carried from inflation; setRootTag then links the root view to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first, empty pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough: with no variables, the only state is whether a pass is due.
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
        // Nothing is stored, and every id returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
