package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup
import unnamed.AdCodeIds

/** The feed ad of a result page ([load]: in a dialog, module, did; [show] into the container). */
class InterFullAdPresenter private constructor(private val activity: Activity) {
    private val ad = ContainerAd({ AdCodeIds.getFeedId() }, "inter_full_feed")
    private var module = ""

    fun load(isDialog: Boolean, module: String, did: String) {
        this.module = module
    }

    fun show(activity: Activity?, container: ViewGroup?) = ad.show(activity ?: this.activity, container, module)

    companion object {
        private var single: InterFullAdPresenter? = null

        @JvmStatic
        fun getInstance(activity: Activity?): InterFullAdPresenter = single ?: InterFullAdPresenter(activity!!).also { single = it }
    }
}
