/*
 * Hand-written data binding for activity_web. Its views are found by id once in the constructor.
 * The only bound value is errorText, which sets the error view's text and shows the view only when
 * the text is non-empty. A synchronized dirty flag joins setErrorText and invalidateAll to
 * executeBindings, so the view is only written during a binding pass. A tap on the error view
 * calls the current click handler's retry.
 */
package com.garrilix.answer.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.common.network.ClickHandler;
import com.garrilix.common.webview.LoadingWebView;

/**
 * Hand-written binding of activity_web: the page, its progress bar and title bar; a non-empty
 * errorText shows over the page, and a tap on it retries through the click handler.
 */
public class ActivityWebBinding extends ViewDataBinding {
    /** The included title bar. */
    public static class TitleBar {
        /**
         * Found through the whole tree from root, so the first view with this id anywhere in the
         * layout is used.
         */
        public final Toolbar tbTitleBar;
        public final TextView tvTitle;

        TitleBar(View root) {
            tbTitleBar = root.findViewById(R.id.tb_title_bar);
            tvTitle = root.findViewById(R.id.tv_title);
        }
    }

    /** The included loading cover. */
    public static class Loading {
        /**
         * The included loading cover's root view, kept for callers to show or hide.
         */
        private final View root;

        Loading(View root) { this.root = root; }

        public View getRoot() { return root; }
    }

    public final FrameLayout flTranslucent;
    public final TitleBar includeTitleBar;
    public final FrameLayout contentLayout;
    public final LoadingWebView webView;
    public final ProgressBar progressBar;
    public final TextView tvErrorText;
    public final Loading includeLoading;
    /**
     * Read when the error view is tapped, so it can be set or replaced at any time without a
     * rebind.
     */
    @Nullable private ClickHandler clickHandler;
    @Nullable private String errorText;
    /**
     * Starts true so the first binding pass applies errorText, even while it is still null.
     */
    private boolean dirty = true;

    private ActivityWebBinding(Object component, View root) {
        super(component, root, 0);
        flTranslucent = root.findViewById(R.id.fl_translucent);
        includeTitleBar = new TitleBar(root);
        contentLayout = root.findViewById(R.id.content_layout);
        webView = root.findViewById(R.id.web_view);
        progressBar = root.findViewById(R.id.progress_bar);
        tvErrorText = root.findViewById(R.id.tv_error_text);
        // The include's own root is found by its include id, not the loading layout's inner ids.
        includeLoading = new Loading(root.findViewById(R.id.include_loading));
        // A tap with no handler set does nothing.
        tvErrorText.setOnClickListener(v -> { if (clickHandler != null) clickHandler.retry(); });
        // Tags the root so ViewDataBinding can later find this binding from the view.
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityWebBinding bind(DataBindingComponent component, View root) {
        // Each call makes a new binding on the given root; the component is only passed to
        // ViewDataBinding.
        return new ActivityWebBinding(component, root);
    }

    /**
     * No invalidate is needed because the handler is read at click time, not during binding.
     */
    public void setClickHandler(@Nullable ClickHandler value) { clickHandler = value; }

    @Nullable public String getErrorText() { return errorText; }

    public void setErrorText(@Nullable String value) {
        // Stores the text and schedules a pass; the view changes only when executeBindings runs.
        errorText = value;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) { return false; }

    @Override
    protected void executeBindings() {
        boolean d;
        // The flag is read and cleared in one lock, so an invalidate during the view writes leaves
        // it true for a later pass.
        synchronized (this) { d = dirty; dirty = false; }
        if (!d) return;
        tvErrorText.setText(errorText);
        // Null or empty text hides the error view; any other text shows it.
        tvErrorText.setVisibility(TextUtils.isEmpty(errorText) ? View.GONE : View.VISIBLE);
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
        // True from construction or any setErrorText until the next binding pass clears it.
        synchronized (this) { return dirty; }
    }
}
