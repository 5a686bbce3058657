// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served): a popup that shows its layout
// (getImplLayoutId) in a Dialog window of its own and reports its life to its hooks, in order:
// initPopupContent, onCreate (once), onShow on each show, onDismiss on each dismiss, onDestroy when its
// activity goes.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();
    /** The Dialog whose window hosts this popup, made on the first show. */
    protected Dialog dialog;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private FrameLayout contentBox;
    private View implView;
    private boolean showing;
    private boolean destroyed;

    public BasePopupView(@NonNull Context context) {
        super(context);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    /**
     * Always 0 here, so the content height is never capped; XPopup returns popupInfo.maxHeight,
     * which this PopupInfo lacks.
     */
    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    /**
     * Always 0 here, so the content keeps its own height; XPopup returns popupInfo.popupHeight.
     */
    protected int getPopupHeight() {
        return 0;
    }

    /** Where the content sits in the window: centred here; bottom and full-screen popups change it. */
    protected FrameLayout.LayoutParams createContentParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Inflates the implementation layout into the content box and returns its root. */
    protected View inflateContent(ViewGroup box) {
        View view = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), box, false);
        box.addView(view);
        return view;
    }

    /** The content box: the child of this view that holds the implementation layout. */
    public View getPopupContentView() {
        return contentBox;
    }

    /** The root of the implementation layout. */
    public View getPopupImplView() {
        return implView;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public Window getHostWindow() {
        return dialog == null ? null : dialog.getWindow();
    }

    /**
     * Everything here runs synchronously; XPopup builds the popup in a posted call and fires
     * onShow only after its show animation ends.
     */
    @SuppressWarnings("deprecation")
    public BasePopupView show() {
        Context context = getContext();
        if (showing || destroyed || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return this;
        }
        XPopupCallback callback = popupInfo.ⅵ;
        if (dialog == null) {
            createDialog();
        }
        if (contentBox == null) {
            setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
            contentBox = new MaxSizeBox(getContext());
            addView(contentBox, createContentParams());
            implView = inflateContent(contentBox);
            initPopupContent();
            onCreate();
            if (popupInfo.ⅵ != null) {
                popupInfo.ⅵ.onCreated(this);
            }
            callback = popupInfo.ⅵ;
        }
        Window window = dialog.getWindow();
        int softInput = (popupInfo.moveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : 0)
                | (popupInfo.autoOpenSoftInput ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : 0);
        if (softInput != 0) {
            window.setSoftInputMode(softInput);
        }
        if (callback != null) {
            callback.beforeShow(this);
        }
        showing = true;
        dialog.show();
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        if (callback != null) {
            callback.onShow(this);
        }
        return this;
    }

    private void createDialog() {
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(false);
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackKey();
            }
            return true;
        });
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    destroy();
                }
            });
        }
    }

    private void onBackKey() {
        XPopupCallback callback = popupInfo.ⅵ;
        if (callback != null && callback.onBackPressed(this)) {
            return;
        }
        if (popupInfo.န) {
            dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && contentBox != null) {
            float x = event.getX();
            float y = event.getY();
            boolean outside = x < contentBox.getLeft() || x > contentBox.getRight()
                    || y < contentBox.getTop() || y > contentBox.getBottom();
            if (outside) {
                if (popupInfo.ⅵ != null) {
                    popupInfo.ⅵ.onClickOutside(this);
                }
                if (popupInfo.Ⴙ) {
                    dismiss();
                }
            }
        }
        return true;
    }

    /**
     * Dismissal is immediate here; XPopup runs the exit animation first and calls onDismiss only
     * when it ends.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        XPopupCallback callback = popupInfo.ⅵ;
        if (callback != null) {
            callback.beforeDismiss(this);
        }
        showing = false;
        dialog.dismiss();
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        onDismiss();
        if (callback != null) {
            callback.onDismiss(this);
        }
    }

    public boolean isShow() {
        return showing;
    }

    private void destroy() {
        if (destroyed) {
            return;
        }
        dismiss();
        destroyed = true;
        onDestroy();
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    /** Sizes the content box from getPopupWidth / getPopupHeight; runs once, before onCreate. */
    protected void initPopupContent() {
        ViewGroup.LayoutParams params = contentBox.getLayoutParams();
        if (getPopupWidth() > 0) {
            params.width = getPopupWidth();
        }
        if (getPopupHeight() > 0) {
            params.height = getPopupHeight();
        }
        contentBox.setLayoutParams(params);
    }

    /** Runs once, after the implementation layout is inflated. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** Holds the implementation layout within getMaxWidth / getMaxHeight. */
    private class MaxSizeBox extends FrameLayout {
        MaxSizeBox(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, getMaxWidth()), limit(heightMeasureSpec, getMaxHeight()));
        }

        private int limit(int spec, int max) {
            if (max <= 0) {
                return spec;
            }
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED || size > max) {
                return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            return spec;
        }
    }
}
