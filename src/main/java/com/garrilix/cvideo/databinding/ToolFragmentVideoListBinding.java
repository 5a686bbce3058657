/*
 * Holds the refresh layout and the pager that hosts the feed pages, and forwards the back button
 * to click.handleClick. It declares no variables or observed fields, so the view model is only
 * stored and the bind callbacks do nothing.
 */
package com.garrilix.cvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.cvideo.R;
import com.garrilix.cvideo.ui.fragment.ToolVideoListFragment;
import com.garrilix.cvideo.viewmodel.ToolVideoDetailViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Hand-written binding of tool_fragment_video_list: the feed's pull-to-refresh layout, its vertical pager and the back button. */
public class ToolFragmentVideoListBinding extends ViewDataBinding {
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final ViewPager2 viewPager;
    @Nullable private ToolVideoDetailViewModel viewModel;
    @Nullable private ToolVideoListFragment.ClickHandler click;

    public ToolFragmentVideoListBinding(@Nullable Object component, @NonNull View root) {
        // 0 observed fields, so no LiveData is ever registered.
        super(component, root, 0);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        viewPager = root.findViewById(R.id.view_pager);
        root.findViewById(R.id.back_btn).setOnClickListener(v -> {
            // The handler is read at click time: a click before setClick does nothing, and a later
            // setClick needs no rebind.
            if (click != null) click.handleClick();
        });
        setRootTag(root);
    }

    @NonNull
    public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates tool_fragment_video_list through data binding with the default component and
        // returns the binding built for the new root.
        return ViewDataBinding.<ToolFragmentVideoListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(@Nullable ToolVideoDetailViewModel viewModel) {
        // Stored for getViewModel only; nothing is bound from it.
        this.viewModel = viewModel;
    }

    @Nullable
    public ToolVideoDetailViewModel getViewModel() {
        return viewModel;
    }

    public void setClick(@Nullable ToolVideoListFragment.ClickHandler click) {
        this.click = click;
    }

    @Nullable
    public ToolVideoListFragment.ClickHandler getClick() {
        return click;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // false: no variable ids are handled.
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
