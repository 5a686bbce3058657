/*
 * Binds the nine-grid lottery layout by finding 23 views through binding tags and ids, handing
 * them to the base binding's constructor, and starting a rotation on ruleIv on each full rebind.
 * There are no layout variables and no observed fields. The only way to reach the rotation is
 * invalidateAll, which the constructor calls once. mDirtyFlags is the shared state: invalidateAll
 * and hasPendingBindings read or write it under synchronized(this), and executeBindings takes and
 * clears it before acting.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrolio.common_business.R;

public class FragmentNineLotteryZfbBindingImpl extends FragmentNineLotteryZfbBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed
        // because mapBindings fills them from the views' layout tags, which the constructor later
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.select_ll, 4);
        sViewsWithIds.put(R.id.choose_auto, 5);
        sViewsWithIds.put(R.id.back_iv, 6);
        sViewsWithIds.put(R.id.desc_tv, 7);
        sViewsWithIds.put(R.id.start_iv, 8);
        sViewsWithIds.put(R.id.start_tv, 9);
        sViewsWithIds.put(R.id.tip_tv, 10);
        sViewsWithIds.put(R.id.marquee_ll, 11);
        sViewsWithIds.put(R.id.marqueeTv, 12);
        sViewsWithIds.put(R.id.residue_times_lay, 13);
        sViewsWithIds.put(R.id.residue_times, 14);
        sViewsWithIds.put(R.id.lottery_grid_view, 15);
        sViewsWithIds.put(R.id.add_times_tv, 16);
        sViewsWithIds.put(R.id.rule_top_iv, 17);
        sViewsWithIds.put(R.id.rule_tv, 18);
        sViewsWithIds.put(R.id.adContainer, 19);
        sViewsWithIds.put(R.id.circleRuleTv, 20);
        sViewsWithIds.put(R.id.lottery_animation_lay, 21);
        sViewsWithIds.put(R.id.lottery_animation_view, 22);
    }

    public FragmentNineLotteryZfbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns an array of 23 entries, one per slot 0–22
        // (22 is the highest slot used), which the private constructor casts to typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentNineLotteryZfbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, consistent with onFieldChange returning
        // false. Each cast must match the view class declared in the layout at that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (android.widget.GridView) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (com.ralrolio.common_business.widget.marqueeview.MarqueeView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // The tags that mapBindings used to locate views are cleared now that the views are held
        // in fields; setRootTag then links the root view to this binding.
        this.ruleIv.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set every bit. It narrows the flags to 0x1, so
        // hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because bit 0 is the only flag this layout
                // uses.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock and acted on outside it. If
            // invalidateAll runs while the animation starts, it sets the bit again and requests
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
          // This runs only when bit 0 was set, that is, on the first bind and after each
          // invalidateAll. The numbers are fixed arguments passed through unchanged.
          unnamed.BindingAnimations.runRotation(this.ruleIv, 360, 500, 0);
        }
    }
    // dirty flags; bit 0 = rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
