package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.Logger

/** Marks a loaded splash as ready to show over [activity]. */
object SplashHelper {
    @JvmStatic
    fun prepare(activity: Activity?) = Logger.d("SplashHelper", "splash ready over $activity")
}

/** Binds the SSP view mode of a loaded splash to [activity]. */
object SspViewHelper {
    @JvmStatic
    fun bind(activity: Activity?) = Logger.d("SspViewHelper", "ssp view over $activity")
}
