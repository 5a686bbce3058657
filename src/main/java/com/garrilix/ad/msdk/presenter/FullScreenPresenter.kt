package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.utils.SingletonHolder
import unnamed.AdCloseListener
import unnamed.AdCodeIds

/** The full-screen video shown for a place code. */
class FullScreenPresenter private constructor(private val activity: Activity) {
    private val ad = FullVideoAd({ AdCodeIds.getFullScreenIdOrDefault() }, "full_screen")

    fun showFullScreenAd(code: Int, listener: AdCloseListener?, activity: Activity?) = ad.show(activity ?: this.activity, code, listener)

    fun show(code: Int, listener: AdCloseListener?, activity: Activity?) = showFullScreenAd(code, listener, activity)

    companion object : SingletonHolder<FullScreenPresenter, Activity>(::FullScreenPresenter)
}
