/*
 * Exposes the tone list and title of tool_fragment_local_sound and forwards taps on the back and
 * load buttons to a LocalSoundActions handler set later. The view model and handler live only in
 * fields reached through their typed setters and getters. setVariable refuses every id and
 * executeBindings does nothing, so neither value is pushed into the views. Both the mapper and
 * inflate end in the constructor, which wires the taps before any handler exists.
 */
package com.common.ct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.ct.R;

/** Hand-written binding of tool_fragment_local_sound: the title bar (back, title, scan) and the list of local tones. */
public class ToolFragmentLocalSoundBinding extends ViewDataBinding {
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvSound;
    @NonNull public final android.widget.TextView tvTitle;
    @Nullable private com.common.ct.viewmodel.ToolLocalSoundViewModel viewModel;
    /**
     * Read by the two click listeners at tap time, so setting or replacing it after construction
     * takes effect on the next tap.
     */
    @Nullable private com.common.ct.ui.fragment.ToolLocalSoundFragment.LocalSoundActions clickHandler;

    public ToolFragmentLocalSoundBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        rvSound = root.findViewById(R.id.rv_sound);
        tvTitle = root.findViewById(R.id.tvTitle);
        // The lookup result is used at once, so the layout must contain back_btn and load_btn or
        // construction throws a NullPointerException.
        root.findViewById(R.id.back_btn).setOnClickListener(v -> {
            // With no handler set, the tap is dropped without error.
            if (clickHandler != null) clickHandler.finishActivity();
        });
        root.findViewById(R.id.load_btn).setOnClickListener(v -> {
            if (clickHandler != null) clickHandler.checkPermissionAndLoad();
        });
        setRootTag(root);
    }

    @NonNull
    public static ToolFragmentLocalSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ToolFragmentLocalSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_local_sound, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(@Nullable com.common.ct.viewmodel.ToolLocalSoundViewModel viewModel) {
        // Only stored; nothing in the views reads it.
        this.viewModel = viewModel;
    }

    @Nullable
    public com.common.ct.viewmodel.ToolLocalSoundViewModel getViewModel() {
        return viewModel;
    }

    public void setClickHandler(@Nullable com.common.ct.ui.fragment.ToolLocalSoundFragment.LocalSoundActions clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Nullable
    public com.common.ct.ui.fragment.ToolLocalSoundFragment.LocalSoundActions getClickHandler() {
        return clickHandler;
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
