/*
 * Shows the feed ad of a dialog through a ContainerAd, using the type passed to setAdParams as the
 * reporting module. A single shared instance holds its first activity weakly as a fallback for
 * calls without one.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup
import java.lang.ref.WeakReference
import unnamed.AdCodeIds

/** The express (feed) ad of a dialog ([setAdParams]: in a dialog, type, did). */
class ExpressAdLoader private constructor(activity: Activity) {
    /**
     * Held weakly so the shared instance does not keep the first activity alive; get() returns
     * null once it has been collected.
     */
    private val activityRef = WeakReference(activity)
    private val ad = ContainerAd({ AdCodeIds.getFeedId() }, "express")
    private var module = ""

    fun setAdParams(isDialog: Boolean, type: String?, did: String?) {
        // A null type reports under the empty module.
        module = type ?: ""
    }

    fun loadExpressAd(activity: Activity?, container: ViewGroup?) = ad.show(activity ?: activityRef.get(), container, module)

    companion object {
        private var single: ExpressAdLoader? = null

        @JvmStatic
        fun getInstance(activity: Activity?): ExpressAdLoader = single ?: ExpressAdLoader(activity!!).also { single = it }
    }
}
