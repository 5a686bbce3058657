/*
 * Binds the tool screen's view model to its layout by tracking what changed in a bit set
 * (mDirtyFlags) and redrawing only the affected views on the next binding pass. The view model,
 * the click controller and three LiveData values each have their own bit. Setters and LiveData
 * change callbacks set bits and request a rebind, and executeBindings later takes the bits and
 * updates the icon, the level text and the battery-state text. Icon clicks come back through
 * onClick, which forwards to whichever controller is current at that moment.
 */
package com.garrilix.ldcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.ldcd.BR;
import com.garrilix.ldcd.R;

import unnamed.ClickListenerImpl;
import unnamed.TextBindingAdapters;

public class ToolFragementMainBindingImpl extends ToolFragementMainBinding implements ClickListenerImpl.Listener {

    /**
     * Always null here: no included layouts need separate bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 4 to 19 of the array that mapBindings fills. Slots 0 to 3 (the root
     * and the three bound views) are found by their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.barrier_battery_shell_bottom, 6);
        sViewsWithIds.put(R.id.bpv, 7);
        sViewsWithIds.put(R.id.iv_battery_shell, 8);
        sViewsWithIds.put(R.id.cl_battery_capacity, 9);
        sViewsWithIds.put(R.id.tv_battery_capacity_title, 10);
        sViewsWithIds.put(R.id.tv_battery_capacity_content, 11);
        sViewsWithIds.put(R.id.v_gap_line_one, 12);
        sViewsWithIds.put(R.id.cl_battery_temperature, 13);
        sViewsWithIds.put(R.id.tv_battery_temperature_title, 14);
        sViewsWithIds.put(R.id.tv_battery_temperature_content, 15);
        sViewsWithIds.put(R.id.v_gap_line_two, 16);
        sViewsWithIds.put(R.id.cl_battery_health, 17);
        sViewsWithIds.put(R.id.tv_battery_health_title, 18);
        sViewsWithIds.put(R.id.tv_battery_health_content, 19);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    /**
     * Built once in the constructor and attached to iconView on the first full binding pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ToolFragementMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 20-slot array, one slot for each view reached through
        // sViewsWithIds or through a binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ToolFragementMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the LiveData registration ids 0,
        // 1 and 2 used in executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (com.garrilix.ldcd.ui.widget.BatteryProgressView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[16]
            );
        // The binding tags have served their purpose once the views are found, so they are cleared
        // here.
        this.iconView.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.actionText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListenerImpl(this, 1);
        // Schedules the first full binding pass, so every view is filled in before it is first
        // drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, but every mask that executeBindings checks (0x29, 0x2a,
                // 0x2c, 0x20) contains it, so this forces a full rebind.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change has not yet been applied to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids leave every field unchanged and return false. BR.controller is
        // routed to setProxyClick.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.ldcd.viewmodel.ToolMainViewModel) variable);
        }
        else if (BR.controller == variableId) {
            setProxyClick((com.garrilix.ldcd.ui.fragment.ToolMainFragment.ChargeSkillClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.ldcd.viewmodel.ToolMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three masks (0x29, 0x2a, 0x2c). A new view model therefore
            // re-reads and re-registers all three LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.ldcd.ui.fragment.ToolMainFragment.ChargeSkillClick ProxyClick) {
        this.proxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x10 is in none of the masks, so no view is rebound. onClick reads proxyClick at
            // click time, so the new controller still takes effect.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id given to updateLiveDataRegistration: 0 for charging,
        // 1 for battery level, 2 for skill image URL.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCharging((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelChargeLevel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCharging(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCharging, int fieldId) {
        // Only a whole-value change (BR.all) marks the field dirty. Returning true tells the base
        // class to schedule a rebind.
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChargeLevel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelChargeLevel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelText, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelCharging = null;
        java.lang.String viewModelChargeLevelJavaLangObjectNullViewfindViewByIdIdActionText = null;
        java.lang.String batteryStateString = null;
        android.graphics.drawable.Drawable drawable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCharging1 = null;
        com.garrilix.ldcd.viewmodel.ToolMainViewModel viewModel = mViewModel;
        java.lang.String viewModelText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelChargeLevel = null;
        java.lang.String viewModelChargeLevelJavaLangString = null;
        boolean viewModelChargingJavaLangObjectNull = false;
        java.lang.CharSequence htmlTextFromStringVmChargeLevel = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelText1 = null;

        // Mask 0x29 covers the charging LiveData (0x1), the view model (0x8) and a full invalidate
        // (0x20). Only these change the battery-state text and its icon.
        if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.charging
                    viewModelCharging1 = viewModel.getCharging();
                }
                // Registering id 0 with a null LiveData drops the observer on the previous one, so
                // a replaced view model stops triggering updates.
                updateLiveDataRegistration(0, viewModelCharging1);


                if (viewModelCharging1 != null) {
                    // read viewModel.charging.getValue()
                    viewModelCharging = viewModelCharging1.getValue();
                }


                // read safeUnbox(viewModel.charging.getValue())
                viewModelChargingJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCharging);
            // Whatever the charging value, a null view model, a null LiveData or a null value all
            // unbox to false. That selects the discharging label and the home_charge_dot drawable.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModelChargingJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read safeUnbox(viewModel.charging.getValue()) ? "充电中" : "放电中"
                batteryStateString = ((viewModelChargingJavaLangObjectNull) ? ("充电中") : ("放电中"));
                // read safeUnbox(viewModel.charging.getValue()) ? @drawable/bg_transparent : @drawable/home_charge_dot
                drawable = (viewModelChargingJavaLangObjectNull) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(subtitleText.getContext(), R.drawable.bg_transparent)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(subtitleText.getContext(), R.drawable.home_charge_dot));
            // read ("电池状态：") + (safeUnbox(viewModel.charging.getValue()) ? "充电中" : "放电中")
            batteryStateString = ("电池状态：") + (batteryStateString);
        }
        // Mask 0x2a covers battery level (0x2), view model and full invalidate. For example, a
        // level change alone sets only 0x2, so only actionText is rebuilt.
        if ((dirtyFlags & 0x2aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.batteryLevel
                    viewModelChargeLevel = viewModel.getBatteryLevel();
                }
                // Registration id 1 links this LiveData to onChangeViewModelChargeLevel through
                // onFieldChange.
                updateLiveDataRegistration(1, viewModelChargeLevel);


                if (viewModelChargeLevel != null) {
                    // read viewModel.batteryLevel.getValue()
                    viewModelChargeLevelJavaLangString = viewModelChargeLevel.getValue();
                }
                // read @string/charge_level
                viewModelChargeLevelJavaLangObjectNullViewfindViewByIdIdActionText = actionText.getResources().getString(R.string.charge_level, viewModelChargeLevelJavaLangString);


                // read android.text.Html.fromHtml(@string/charge_level)
                htmlTextFromStringVmChargeLevel = android.text.Html.fromHtml(viewModelChargeLevelJavaLangObjectNullViewfindViewByIdIdActionText);
        }
        // Mask 0x2c covers the skill image URL LiveData (0x4), view model and full invalidate. It
        // feeds iconView through the local named viewModelText.
        if ((dirtyFlags & 0x2cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.skillImageUrl
                    viewModelText1 = viewModel.getSkillImageUrl();
                }
                updateLiveDataRegistration(2, viewModelText1);


                if (viewModelText1 != null) {
                    // read viewModel.skillImageUrl.getValue()
                    viewModelText = viewModelText1.getValue();
                }
        }
        // Only a full invalidate sets this bit, so the listener is attached once rather than on
        // every pass.
        if ((dirtyFlags & 0x20L) != 0) {

            this.iconView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // The value read above is passed as the image URL for iconView, together with null as
            // the third argument.
            TextBindingAdapters.setImageUrl(this.iconView, viewModelText, null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Receives the level string after it is put into the charge_level format string and
            // parsed as HTML, so markup in that resource styles the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, htmlTextFromStringVmChargeLevel);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The text and its start drawable are updated together, so the label and its icon
            // always reflect the same charging value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, batteryStateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.subtitleText, drawable);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

            // callback1InvokeListener
        com.garrilix.ldcd.ui.fragment.ToolMainFragment.ChargeSkillClick controllerObj = proxyClick;
        // sourceId is not checked: the only callback this binding creates uses id 1. A click
        // before any controller is set does nothing.
        final boolean controllerObjJavaLangObjectNull = (controllerObj) != (null);

        if (controllerObjJavaLangObjectNull) {

            controllerObj.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.charging
        flag 1 (0x2L): viewModel.batteryLevel
        flag 2 (0x4L): viewModel.skillImageUrl
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): proxyClick
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(viewModel.charging.getValue()) is false: "放电中"
        flag 7 (0x80L): safeUnbox(viewModel.charging.getValue()) is true: "充电中"
        flag 8 (0x100L): safeUnbox(viewModel.charging.getValue()) is false: @drawable/home_charge_dot
        flag 9 (0x200L): safeUnbox(viewModel.charging.getValue()) is true: @drawable/bg_transparent
    flag mapping end*/
}
