/*
 * Concrete binding for fragment_nine_lottery: the constructor maps the inflated tree into fourteen
 * slots, passes slots 1 to 13 to the parent in order, keeps the RelativeLayout root from slot 0
 * and marks itself dirty. With no variables and no observed fields, setVariable stores nothing and
 * a binding pass only clears the dirty flag.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrolio.common_business.R;

public class FragmentNineLotteryBindingImpl extends FragmentNineLotteryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids are numbered in alphabetical order, the same order as the parent's parameters. For
        // example, start_iv maps to 13, so that view is bindings[13], the last argument, and
        // becomes startIv.
        sViewsWithIds.put(R.id.ad_container, 1);
        sViewsWithIds.put(R.id.auto_lottery_iv, 2);
        sViewsWithIds.put(R.id.auto_lottery_layout, 3);
        sViewsWithIds.put(R.id.back_iv, 4);
        sViewsWithIds.put(R.id.fl_status_bar, 5);
        sViewsWithIds.put(R.id.gift_layout, 6);
        sViewsWithIds.put(R.id.gift_lottie, 7);
        sViewsWithIds.put(R.id.limit_time_tv, 8);
        sViewsWithIds.put(R.id.lottery_gv, 9);
        sViewsWithIds.put(R.id.lottery_num_tv, 10);
        sViewsWithIds.put(R.id.marquee_layout, 11);
        sViewsWithIds.put(R.id.marquee_view, 12);
        sViewsWithIds.put(R.id.start_iv, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentNineLotteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0 plus the thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentNineLotteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.GridView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.ralrolio.common_business.widget.marqueeview.MarqueeView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the first pass is scheduled right after
        // construction.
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 local fields, so no field change is handled.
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
}
