package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.common.bean.qcjb.BottomADParam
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

    /** The popup's bottom feed ad in [container], reported as [param] names it. */
    fun showBottomAd(container: FrameLayout, param: BottomADParam) {
        val presenter = BottomAdPresenter.getInstance(context as Activity)
        presenter.setParams(param.isDialog, param.module_type, param.did)
        presenter.showAd(context as Activity, container)
    }
}
