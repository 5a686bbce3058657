/*
 * Shows the full-screen video for a place code through a FullVideoAd on the full-screen slot id. A
 * call without an activity falls back to the weakly held one the instance was made with.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.utils.SingletonHolder
import java.lang.ref.WeakReference
import unnamed.AdCloseListener
import unnamed.AdCodeIds

/** The full-screen video shown for a place code. */
class FullScreenPresenter private constructor(activity: Activity) {
    private val activityRef = WeakReference(activity)
    /**
     * The slot id is read on each show, not when the instance is made.
     */
    private val ad = FullVideoAd({ AdCodeIds.getFullScreenIdOrDefault() }, "full_screen")

    fun showFullScreenAd(code: Int, listener: AdCloseListener?, activity: Activity?) = ad.show(activity ?: activityRef.get(), code, listener)

    fun show(code: Int, listener: AdCloseListener?, activity: Activity?) = showFullScreenAd(code, listener, activity)

    /**
     * Instances come from SingletonHolder's getInstance with the activity as argument.
     */
    companion object : SingletonHolder<FullScreenPresenter, Activity>(::FullScreenPresenter)
}
