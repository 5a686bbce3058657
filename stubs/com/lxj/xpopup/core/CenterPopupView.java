// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup, not served): a popup centred in its window.
// Its implementation view is reached as contentView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    protected View contentView;

    public CenterPopupView(@NonNull Context context) {
        super(context);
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
