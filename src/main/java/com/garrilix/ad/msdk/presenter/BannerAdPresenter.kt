package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup
import unnamed.AdCodeIds

/** A banner at the bottom of a page: [setAdPosition] names the place, [show] puts the banner into the container. */
class BannerAdPresenter(private val activity: Activity?) {
    private val ad = ContainerAd({ AdCodeIds.getBannerId() }, "banner")
    private var module = ""

    fun setAdPosition(position: Int, module: String) {
        this.module = module
    }

    fun setAdParams(position: Int, module: String) = setAdPosition(position, module)

    fun show(container: ViewGroup?, activity: Activity?) = ad.show(activity ?: this.activity, container, module)

    fun loadBanner(container: ViewGroup?, activity: Activity?) = show(container, activity)

    fun destroy() = ad.destroy()
}
