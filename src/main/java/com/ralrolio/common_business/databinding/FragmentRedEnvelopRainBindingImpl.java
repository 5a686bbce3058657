/*
 * Implements the red-envelope rain binding: it resolves 24 views, wires six views to click
 * handlers, starts a rotation on the background image, and forwards clicks to the
 * RedFragmentActions listener. Clicks flow from each BindingClickHandler into
 * _internalCallbackOnClick, which picks a listener method by the handler's number and reads the
 * listener at click time. setListener and invalidateAll both mark mDirtyFlags under
 * synchronized(this) and request a rebind. executeBindings snapshots and clears the flags, and
 * only the rebind-all bit installs the handlers and the animation.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrolio.common_business.BindingVariableIds;
import com.ralrolio.common_business.R;

import unnamed.BindingClickHandler;

public class FragmentRedEnvelopRainBindingImpl extends FragmentRedEnvelopRainBinding implements BindingClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id are placed in slots 8–23. Slots 0–7 hold the tagged views, whose tags
        // the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 8);
        sViewsWithIds.put(R.id.top_bg, 9);
        sViewsWithIds.put(R.id.small_bg, 10);
        sViewsWithIds.put(R.id.avatar_iv, 11);
        sViewsWithIds.put(R.id.nick_name_tv, 12);
        sViewsWithIds.put(R.id.money_left_tv, 13);
        sViewsWithIds.put(R.id.money_tv, 14);
        sViewsWithIds.put(R.id.money_desc_tv, 15);
        sViewsWithIds.put(R.id.start_tv, 16);
        sViewsWithIds.put(R.id.start_guide_anim, 17);
        sViewsWithIds.put(R.id.chance_num_tv, 18);
        sViewsWithIds.put(R.id.time_desc_tv, 19);
        sViewsWithIds.put(R.id.left_line, 20);
        sViewsWithIds.put(R.id.task_top_text, 21);
        sViewsWithIds.put(R.id.right_line, 22);
        sViewsWithIds.put(R.id.recycler, 23);
    }
    /**
     * The root ConstraintLayout from slot 0 is kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * There is one click handler per number 1–6, each matching a case in _internalCallbackOnClick.
     * They are created once in the constructor and reused by every rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentRedEnvelopRainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 24 entries because 23 is the highest slot used by the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentRedEnvelopRainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1–7 are, in order, backgroundIv, drawButton, startButton, shareButton, ruleButton,
        // closeIv and startAnimView. These are the views whose tags are cleared below.
        super(bindingComponent, root, 0
            , (com.garrilix.common.widget.RoundedImageView) bindings[11]
            , (com.hjq.shape.view.ShapeTextView) bindings[18]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (com.hjq.shape.layout.ShapeRecyclerView) bindings[23]
            , (android.view.View) bindings[22]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            );
        this.startButton.setTag(null);
        this.startAnimView.setTag(null);
        this.backgroundIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shareButton.setTag(null);
        this.closeIv.setTag(null);
        this.ruleButton.setTag(null);
        this.drawButton.setTag(null);
        setRootTag(root);
        // The handlers are created before invalidateAll because executeBindings installs them, and
        // they are final fields, so they must be assigned here.
        mCallback4 = new BindingClickHandler(this, 4);
        mCallback6 = new BindingClickHandler(this, 6);
        mCallback2 = new BindingClickHandler(this, 2);
        mCallback5 = new BindingClickHandler(this, 5);
        mCallback1 = new BindingClickHandler(this, 1);
        mCallback3 = new BindingClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only bit 1. Any pending listener bit is dropped, which changes nothing
                // because executeBindings never tests bit 0.
                mDirtyFlags = 0x2L;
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
        // Only the listener id is accepted. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (BindingVariableIds.listener == variableId) {
            // A value of any other type fails this cast with ClassCastException.
            setListener((com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFragment.RedFragmentActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setListener(@Nullable com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFragment.RedFragmentActions Listener) {
        // The handlers read this field on every click, so a new listener takes effect at once,
        // even before the requested rebind runs.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged reaches observers of the @Bindable listener property;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BindingVariableIds.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // For example, after setListener alone the flags are 0x1. Since 0x1 & 0x2 is 0,
            // nothing is reinstalled, and the existing handlers already see the new listener.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The handler mapping is: drawButton 1 → openRules, startButton 2 → openWithdrawData,
            // shareButton 3 → showRemainingTip, ruleButton 4 → showGoldTip, closeIv 5 →
            // openTaskCenter, startAnimView 6 → scrollToLastTask.
            this.startButton.setOnClickListener(mCallback2);
            this.startAnimView.setOnClickListener(mCallback6);
            // The rotation arguments are fixed and passed through unchanged. They run only on a
            // rebind-all pass.
            unnamed.BindingAnimations.runRotation(this.backgroundIv, 360, 0, 0);
            this.drawButton.setOnClickListener(mCallback1);
            this.closeIv.setOnClickListener(mCallback5);
            this.ruleButton.setOnClickListener(mCallback4);
            this.shareButton.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFragment.RedFragmentActions listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // The listener is copied to a local once, so a setListener(null) between the null check
        // and the call cannot cause a NullPointerException. With no listener the click is ignored,
        // and a number outside 1–6 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.openRules();
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.openWithdrawData();
                }
                break;
            }
            case 3: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.showRemainingTip();
                }
                break;
            }
            case 4: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.showGoldTip();
                }
                break;
            }
            case 5: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.openTaskCenter();
                }
                break;
            }
            case 6: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.scrollToLastTask();
                }
                break;
            }
        }
    }
    // dirty flags; bit 0 = listener changed, bit 1 = rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
