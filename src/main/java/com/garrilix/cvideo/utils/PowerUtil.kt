package com.garrilix.cvideo.utils

import android.app.Activity
import com.garrilix.common.utils.BatteryUtil

object PowerUtil {
    /** The battery level in percent. */
    @JvmStatic
    fun getLevel(activity: Activity): Int = BatteryUtil.getBatteryLevel(activity)
}
