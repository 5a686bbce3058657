package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup
import unnamed.AdCodeIds

/** The express (feed) ad of a dialog ([setAdParams]: in a dialog, type, did). */
class ExpressAdLoader private constructor(private val activity: Activity) {
    private val ad = ContainerAd({ AdCodeIds.getFeedId() }, "express")
    private var module = ""

    fun setAdParams(isDialog: Boolean, type: String?, did: String?) {
        module = type ?: ""
    }

    fun loadExpressAd(activity: Activity?, container: ViewGroup?) = ad.show(activity ?: this.activity, container, module)

    companion object {
        private var single: ExpressAdLoader? = null

        @JvmStatic
        fun getInstance(activity: Activity?): ExpressAdLoader = single ?: ExpressAdLoader(activity!!).also { single = it }
    }
}
