/*
 * Binds the target-withdraw dialog's layout and sends its two clicks to the current actions. Two
 * dirty bits are used: 0x1 marks a new actions value and 0x2 marks a full rebind. Only 0x2 makes
 * executeBindings attach the click listeners, and that bit is set by invalidateAll, which the
 * constructor calls.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;

import unnamed.CallbackListener;

/**
 * Binds the target-withdraw dialog. The close image (binding_1) and the withdraw button (binding_2)
 * send clicks through CallbackListener ids 1 and 2 into handleClick, which calls the current actions.
 */
public class DialogTargetWithdrawBindingImpl extends DialogTargetWithdrawBinding implements CallbackListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tv_money is in the id map, at slot 3; the tagged close image and withdraw button
        // fill slots 1 and 2, which is why the constructor clears both of their tags.
        sViewsWithIds.put(R.id.tv_money, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DialogTargetWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the close image at 1, the withdraw button at 2 and the money
        // text at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogTargetWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivBtn.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new CallbackListener(this, 2);
        mCallback1 = new CallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, not 0x1, and that bit alone makes the next pass
                // attach the listeners.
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
        // Returns true only for BR.actions, so a caller can tell whether this layout accepted the
        // variable.
        boolean variableSet = true;
        if (BR.actions == variableId) {
            setActions((com.garrilix.walk.dialog.TargetWithdrawDialog.ButtonActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActions(@Nullable com.garrilix.walk.dialog.TargetWithdrawDialog.ButtonActions Actions) {
        // handleClick reads mActions at click time, so no listener is rebound here.
        this.mActions = Actions;
        synchronized(this) {
            // OR keeps any pending 0x2: if setActions runs before the first pass, the flags become
            // 0x2 | 0x1 = 0x3, and 0x3 & 0x2 is still nonzero, so the listeners are still
            // attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actions);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a setActions that arrives during the pass
            // marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After a setActions alone the flags are 0x1, and 0x1 & 0x2 is 0, so this block is skipped
        // and the listeners already attached stay in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivBtn.setOnClickListener(mCallback2);
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // actions != null
                boolean actionsJavaLangObjectNull = false;
                // actions
                com.garrilix.walk.dialog.TargetWithdrawDialog.ButtonActions actions = mActions;

                actionsJavaLangObjectNull = (actions) != (null);
                // With no actions set, a click does nothing instead of throwing.
                if (actionsJavaLangObjectNull) {

                    actions.onClose();
                }
                break;
            }
            case 2: {
                // actions != null
                boolean actionsJavaLangObjectNull = false;
                // actions
                com.garrilix.walk.dialog.TargetWithdrawDialog.ButtonActions actions = mActions;

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {

                    actions.onWithdraw();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): actions
        flag 1 (0x2L): null
    flag mapping end*/
}
