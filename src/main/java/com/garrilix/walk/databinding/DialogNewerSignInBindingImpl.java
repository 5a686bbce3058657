/*
 * Binds the newer sign-in dialog layout: it maps 18 view slots, wires the close button and the
 * root container to numbered click listeners, and sets the day label's start drawable from the day
 * variable. mDirtyFlags records what changed: 0x1 for day, 0x2 for handler and 0x4 for a full
 * rebind. Setters and invalidateAll raise these bits and request a rebind, and executeBindings
 * consumes them under a lock. Clicks go through handleClick, which reads mHandler at click time,
 * so a handler change needs no view updates.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.dialogk.NewerSignInDialog;
import com.garrilix.walk.widget.SmallTrackSwitch;

import unnamed.CallbackListener;

public class DialogNewerSignInBindingImpl extends DialogNewerSignInBinding implements CallbackListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 4–17. Slots 0–3 (root, close button, rootContainer and day label)
     * are not in this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.rl_title, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_subscript, 7);
        sViewsWithIds.put(R.id.tv_superscript, 8);
        sViewsWithIds.put(R.id.tv_tip, 9);
        sViewsWithIds.put(R.id.rv_sign_in, 10);
        sViewsWithIds.put(R.id.v_line_two, 11);
        sViewsWithIds.put(R.id.v_line_three, 12);
        sViewsWithIds.put(R.id.clickGetGoldShouZhiTv, 13);
        sViewsWithIds.put(R.id.tv_signin_alert, 14);
        sViewsWithIds.put(R.id.sts_switch_alert, 15);
        sViewsWithIds.put(R.id.tv_alert_word, 16);
        sViewsWithIds.put(R.id.fl_ad_container, 17);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Held only here and not in the parent; it receives the start drawable chosen from day.
     */
    @NonNull
    private final AppCompatTextView tvDayLabel;
    /**
     * The numbers given to these listeners match the cases in handleClick: 1 leads to onCloseClick
     * and 2 to onConfirmClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DialogNewerSignInBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Eighteen slots, indexes 0–17, are filled from the root view before the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DialogNewerSignInBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Slot 2, not the root at slot 0, becomes rootContainer, and slot 1 becomes btnClose.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (LottieAnimationView) bindings[13]
            , (FrameLayout) bindings[17]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (RelativeLayout) bindings[5]
            , (RecyclerView) bindings[10]
            , (SmallTrackSwitch) bindings[15]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[6]
            , (View) bindings[12]
            , (View) bindings[11]
        );
        // Tags on the views in slots 0–3 are cleared after mapping, and setRootTag records this
        // binding on the root view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rootContainer.setTag(null);
        this.btnClose.setTag(null);
        this.tvDayLabel = (AppCompatTextView) bindings[3];
        this.tvDayLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new CallbackListener(this, 1);
        mCallback2 = new CallbackListener(this, 2);
        // Raises bit 0x4, so the first pass attaches both listeners and computes the day drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is tested directly by the listener branch and, through mask 0x5, by the
            // drawable branch.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Day is checked first, then handler; any other id returns false. A value of the wrong
        // type makes the cast throw ClassCastException.
        if (BR.day == variableId) {
            setDay((Integer) variable);
        } else if (BR.handler == variableId) {
            setHandler((NewerSignInDialog.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDay(@Nullable Integer Day) {
        // A null day is accepted and is later unboxed to 0.
        this.mDay = Day;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.day);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable NewerSignInDialog.ClickHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 0x2 falls in no mask that executeBindings tests, because clicks read mHandler
            // directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes made during this pass are
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer day = mDay;
        android.graphics.drawable.Drawable tvDayLabelAndroidDrawableDrawableStart = null;
        int androidxDatabindingViewDataBindingSafeUnboxDay = 0;
        boolean dayEquals1 = false;

        // Mask 0x5 means a day change or a full rebind. Example: setDay(1) raises 0x1, safeUnbox
        // gives 1, and the video icon is chosen; setDay(null) gives 0 and setDay(3) gives 3, and
        // both choose the transparent drawable.
        if ((dirtyFlags & 0x5L) != 0) {


            // read ViewDataBinding.safeUnbox(day)
            androidxDatabindingViewDataBindingSafeUnboxDay = ViewDataBinding.safeUnbox(day);
            // read ViewDataBinding.safeUnbox(day) == 1
            dayEquals1 = (androidxDatabindingViewDataBindingSafeUnboxDay) == (1);
            if ((dirtyFlags & 0x5L) != 0) {
                if (dayEquals1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read androidx.appcompat.content.res.AppCompatResources.getDrawable(tvDayLabel.getContext(), ViewDataBinding.safeUnbox(day) == 1 ? R.drawable.icon_signin_video :R.drawable.bg_transparent)
            tvDayLabelAndroidDrawableDrawableStart = AppCompatResources.getDrawable(tvDayLabel.getContext(), dayEquals1 ? R.drawable.icon_signin_video : R.drawable.bg_transparent);
        }
        // Listeners are attached only on a full rebind, once per invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootContainer.setOnClickListener(mCallback2);
            this.btnClose.setOnClickListener(mCallback1);
        }
        // Uses the same mask as the computation above. Without it, the still-null drawable would
        // be applied on other passes and clear the label's icon.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setDrawableStart(this.tvDayLabel, tvDayLabelAndroidDrawableDrawableStart);
        }
    }

    // callback impls
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // Any sourceId other than 1 or 2 does nothing.
        switch (sourceId) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                NewerSignInDialog.ClickHandler handler = mHandler;


                // The local copy keeps the null check and the call on the same reference; a null
                // handler makes the click do nothing.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onCloseClick();
                }
                break;
            }
            // A tap on rootContainer arrives here and calls onConfirmClick if a handler is set.
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                NewerSignInDialog.ClickHandler handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onConfirmClick();
                }
                break;
            }
        }
    }
}
