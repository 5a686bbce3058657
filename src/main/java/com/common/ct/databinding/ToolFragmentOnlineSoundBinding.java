/*
 * Gives the fragment one tab's pull-to-refresh layout and its tone list, both found by id when the
 * binding is built. Nothing is data-bound: setVariable refuses every id, executeBindings and
 * invalidateAll do nothing, and hasPendingBindings is always false. Any content or refresh state
 * is therefore set on the two views directly.
 */
package com.common.ct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.ct.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Hand-written binding of tool_fragment_online_sound: one tab's tone list in its pull-to-refresh layout. */
public class ToolFragmentOnlineSoundBinding extends ViewDataBinding {
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final RecyclerView rvSound;

    public ToolFragmentOnlineSoundBinding(@Nullable Object component, @NonNull View root) {
        // Zero tracked observable fields, so onFieldChange is never given one to report.
        super(component, root, 0);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        rvSound = root.findViewById(R.id.rv_sound);
        setRootTag(root);
    }

    @NonNull
    public static ToolFragmentOnlineSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates tool_fragment_online_sound with the default component; the mapper's entry for
        // that id constructs this class.
        return ViewDataBinding.<ToolFragmentOnlineSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_online_sound, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
