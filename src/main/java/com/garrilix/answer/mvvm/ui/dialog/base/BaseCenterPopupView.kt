package com.garrilix.answer.mvvm.ui.dialog.base

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

/**
 * Base of the app's centred popups. [initView] runs once the popup's layout is inflated; the popup
 * is also the LifecycleOwner its views observe with.
 */
open class BaseCenterPopupView(context: Context?) : CenterPopupView(context!!) {

    open fun initView() {}

    override fun onCreate() {
        super.onCreate()
        initView()
    }
}
