package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup
import unnamed.AdCodeIds

/** The feed ad at the bottom of a page or a dialog ([setParams]: in a dialog, module, did). */
class BottomAdPresenter private constructor(private var activity: Activity) {
    private val ad = ContainerAd({ AdCodeIds.getFeedId() }, "bottom")
    private var module = ""

    fun setParams(isDialog: Boolean, module: String, did: String) {
        this.module = module
    }

    fun showAd(activity: Activity?, container: ViewGroup?) = ad.show(activity ?: this.activity, container, module)

    companion object {
        private var single: BottomAdPresenter? = null

        @JvmStatic
        fun getInstance(activity: Activity?): BottomAdPresenter =
            single?.also { if (activity != null) it.activity = activity } ?: BottomAdPresenter(activity!!).also { single = it }
    }
}
