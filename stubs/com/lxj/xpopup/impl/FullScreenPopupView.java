// Stand-in for XPopup's FullScreenPopupView (com.lxj.xpopup, not served): a popup filling its window.
// Its implementation view is reached as contentView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    protected View contentView;

    public FullScreenPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createContentParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected View inflateContent(ViewGroup box) {
        contentView = super.inflateContent(box);
        return contentView;
    }

    public View getContentView() {
        return contentView;
    }
}
