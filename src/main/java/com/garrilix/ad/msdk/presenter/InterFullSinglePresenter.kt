package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.utils.SingletonHolder
import unnamed.AdCloseListener
import unnamed.AdCodeIds

/** The interstitial (插全) shown for a place code. */
class InterFullSinglePresenter private constructor(private val activity: Activity) {
    private val ad = FullVideoAd({ AdCodeIds.getCqpId() }, "inter_full")

    fun showInterFullAd(code: Int, listener: AdCloseListener?, activity: Activity?) = ad.show(activity ?: this.activity, code, listener)

    fun showAd(code: Int, activity: Activity?) = showInterFullAd(code, null, activity)

    fun show(code: Int, activity: Activity?) = showAd(code, activity)

    companion object : SingletonHolder<InterFullSinglePresenter, Activity>(::InterFullSinglePresenter)
}
