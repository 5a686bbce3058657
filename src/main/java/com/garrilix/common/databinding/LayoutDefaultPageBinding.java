/*
 * Shows a page's loading, empty or error state from an ApiResult, and hides the whole root on
 * SUCCESS or when no result is set. One dirty flag, set by invalidateAll and guarded by this
 * object's lock, decides whether executeBindings redraws. setViewModel invalidates and so leads to
 * a redraw. setClickHandler only stores the handler, because the retry listener reads it when
 * tapped.
 */
package com.garrilix.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.ClickHandler;
import com.garrilix.common.network.Status;

/**
 * Hand-written binding of layout_default_page: the loading, empty and error state of a page that
 * includes it, with a retry button that calls the click handler. Hidden once the data is loaded.
 */
public class LayoutDefaultPageBinding extends ViewDataBinding {
    public final TextView tvDefaultState;
    public final TextView tvDefaultRetry;
    @Nullable private ApiResult viewModel;
    @Nullable private ClickHandler clickHandler;
    private boolean dirty = true;

    private LayoutDefaultPageBinding(Object component, View root) {
        super(component, root, 0);
        tvDefaultState = root.findViewById(R.id.tv_default_state);
        tvDefaultRetry = root.findViewById(R.id.tv_default_retry);
        // The handler is looked up on each tap, so one set later still takes effect, and a null
        // handler makes the tap do nothing.
        tvDefaultRetry.setOnClickListener(v -> {
            if (clickHandler != null) clickHandler.retry();
        });
        setRootTag(root);
        // The view starts dirty, so the first pass draws a state even before any view model is
        // set.
        invalidateAll();
    }

    public static LayoutDefaultPageBinding bind(DataBindingComponent component, View root) {
        return new LayoutDefaultPageBinding(component, root);
    }

    public void setViewModel(@Nullable ApiResult value) {
        viewModel = value;
        invalidateAll();
    }

    public void setClickHandler(@Nullable ClickHandler value) {
        clickHandler = value;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for every id; values come in only through the typed setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean d;
        // The flag is read and cleared under the lock, so each invalidation gives one redraw; an
        // invalidate during drawing sets the flag again for the next pass.
        synchronized (this) { d = dirty; dirty = false; }
        if (!d) return;
        // A null view model counts as SUCCESS, which keeps the state view hidden.
        Status status = viewModel == null ? Status.SUCCESS : viewModel.getStatus();
        // For example, LOADING shows the root and hides retry, while ERROR shows both.
        getRoot().setVisibility(status == Status.SUCCESS ? View.GONE : View.VISIBLE);
        tvDefaultRetry.setVisibility(status == Status.ERROR ? View.VISIBLE : View.GONE);
        // SUCCESS changes no text, because the root is hidden anyway.
        if (status == Status.LOADING) {
            tvDefaultState.setText("加载中…");
        } else if (status == Status.EMPTY) {
            tvDefaultState.setText("暂无数据");
        } else if (status == Status.ERROR) {
            // viewModel cannot be null here, since a null one yields SUCCESS above; a null or
            // empty message falls back to the default failure text.
            String message = viewModel.getMessage();
            tvDefaultState.setText(message == null || message.isEmpty() ? "加载失败" : message);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirty = true; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return dirty; }
    }
}
