package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import unnamed.Logger

/** Makes the GroMore configuration ready while a page is open, so that its ads load without waiting. */
object MsdkAdPresenter {
    @JvmStatic
    fun attach(activity: Activity?) {
        if (activity == null || GMMediationAdSdk.configLoadSuccess()) return
        GMMediationAdSdk.registerConfigCallback { Logger.d("MsdkAdPresenter", "config ready for $activity") }
    }
}
