/*
 * Shows the feed ad of a result page through a ContainerAd, using the module given to load. One
 * shared instance is tied to the activity it was made with. A lifecycle callback clears the shared
 * slot when that activity is destroyed, so the next getInstance builds a new instance for the new
 * page.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import unnamed.AdCodeIds

/** The feed ad of a result page ([load]: in a dialog, module, did; [show] into the container). */
class InterFullAdPresenter private constructor(private val activity: Activity) {
    private val ad = ContainerAd({ AdCodeIds.getFeedId() }, "inter_full_feed")
    private var module = ""

    /**
     * Registered once per instance, on the application so it hears of every activity.
     */
    init {
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(a: Activity) {
                // Only the instance's own activity counts; other activities' destroy events are
                // ignored.
                if (a !== activity) return
                // Unregisters itself so the application no longer holds this callback and, through
                // it, the presenter and its activity.
                a.application.unregisterActivityLifecycleCallbacks(this)
                // Cleared only if the slot still holds this instance, so a newer one is kept.
                if (single === this@InterFullAdPresenter) single = null
            }
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
        })
    }

    /**
     * Only module is stored; isDialog and did are not used.
     */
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
