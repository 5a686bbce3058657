/*
 * Looks up the toolbar's title bar, the video list and the empty view once, and forwards the
 * confirm button to the click proxy. No variables or observed fields are declared, so the bind
 * callbacks do nothing.
 */
package com.garrilix.cvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.cvideo.R;
import com.garrilix.cvideo.ui.fragment.LocalVideoSelectFragment;
import com.garrilix.cvideo.viewmodel.LocalVideoSelectVideModel;
import com.hjq.bar.TitleBar;

/** Hand-written binding of tool_fragment_local_video_select: the title bar, the video grid, its empty view and the confirm button. */
public class ToolFragmentLocalVideoSelectBinding extends ViewDataBinding {

    /** The included title bar. */
    public static class Toolbar {
        @NonNull public final TitleBar titleBar;

        /**
         * root is the toolbar include's view, so title_bar is searched for only inside it.
         */
        Toolbar(View root) {
            titleBar = root.findViewById(R.id.title_bar);
        }
    }

    @NonNull public final Toolbar toolbar;
    @NonNull public final RecyclerView videosRv;
    @NonNull public final View emptyListLay;
    @Nullable private LocalVideoSelectVideModel viewModel;
    @Nullable private LocalVideoSelectFragment.SelectClickProxy click;

    public ToolFragmentLocalVideoSelectBinding(@Nullable Object component, @NonNull View root) {
        super(component, root, 0);
        toolbar = new Toolbar(root.findViewById(R.id.toolbar));
        videosRv = root.findViewById(R.id.videos_rv);
        emptyListLay = root.findViewById(R.id.empty_list_lay);
        root.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            // The proxy is read at click time: a click before setClick does nothing, and a later
            // setClick takes effect without a rebind.
            if (click != null) click.confirmSelection();
        });
        setRootTag(root);
    }

    @NonNull
    public static ToolFragmentLocalVideoSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates tool_fragment_local_video_select through data binding with the default
        // component and returns the binding built for the new root.
        return ViewDataBinding.<ToolFragmentLocalVideoSelectBinding>inflateInternal(inflater, R.layout.tool_fragment_local_video_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(@Nullable LocalVideoSelectVideModel viewModel) {
        // Only kept for getViewModel; executeBindings is empty, so setting it changes no view.
        this.viewModel = viewModel;
    }

    @Nullable
    public LocalVideoSelectVideModel getViewModel() {
        return viewModel;
    }

    public void setClick(@Nullable LocalVideoSelectFragment.SelectClickProxy click) {
        this.click = click;
    }

    @Nullable
    public LocalVideoSelectFragment.SelectClickProxy getClick() {
        return click;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variables are declared, so every id is reported as not handled.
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
