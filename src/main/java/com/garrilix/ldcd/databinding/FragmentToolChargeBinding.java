package com.garrilix.ldcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ldcd.R;

/** Hand-written binding of fragment_tool_charge: the tone rows, the chosen charge video (or its empty state) and the select-video button. */
public class FragmentToolChargeBinding extends ViewDataBinding {
    @NonNull public final androidx.recyclerview.widget.RecyclerView rclTone;
    @NonNull public final android.widget.ImageView ivVideo;
    @NonNull public final View groupEmpty;
    @Nullable private com.garrilix.ldcd.ui.fragment.ToolChargeToneFragment.ProxyClick proxyClick;

    public FragmentToolChargeBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        rclTone = root.findViewById(R.id.rcl_tone);
        ivVideo = root.findViewById(R.id.iv_video);
        groupEmpty = root.findViewById(R.id.group_empty);
        root.findViewById(R.id.select_video).setOnClickListener(v -> {
            if (proxyClick != null) proxyClick.selectVideo();
        });
        setRootTag(root);
    }

    @NonNull
    public static FragmentToolChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentToolChargeBinding>inflateInternal(inflater, R.layout.fragment_tool_charge, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setProxyClick(@Nullable com.garrilix.ldcd.ui.fragment.ToolChargeToneFragment.ProxyClick proxyClick) {
        this.proxyClick = proxyClick;
    }

    @Nullable
    public com.garrilix.ldcd.ui.fragment.ToolChargeToneFragment.ProxyClick getProxyClick() {
        return proxyClick;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
