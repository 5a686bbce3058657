/*
 * Shows the interstitial for a place code through a FullVideoAd on the slot from
 * AdCodeIds.getCqpId. Calls without an activity fall back to the weakly held one the instance was
 * made with.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.utils.SingletonHolder
import java.lang.ref.WeakReference
import unnamed.AdCloseListener
import unnamed.AdCodeIds

/** The interstitial (插全) shown for a place code. */
class InterFullSinglePresenter private constructor(activity: Activity) {
    private val activityRef = WeakReference(activity)
    private val ad = FullVideoAd({ AdCodeIds.getCqpId() }, "inter_full")

    fun showInterFullAd(code: Int, listener: AdCloseListener?, activity: Activity?) = ad.show(activity ?: activityRef.get(), code, listener)

    /**
     * Passes a null listener, so the caller hears of neither the show nor the close.
     */
    fun showAd(code: Int, activity: Activity?) = showInterFullAd(code, null, activity)

    fun show(code: Int, activity: Activity?) = showAd(code, activity)

    /**
     * Instances come from SingletonHolder's getInstance with the activity as argument.
     */
    companion object : SingletonHolder<InterFullSinglePresenter, Activity>(::InterFullSinglePresenter)
}
