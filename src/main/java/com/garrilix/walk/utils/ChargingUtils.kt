package com.garrilix.walk.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/** The battery state from the sticky battery broadcast. */
object ChargingUtils {
    private fun battery(context: Context): Intent? =
        context.applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /** Charging or full while plugged in. */
    @JvmStatic
    fun isCharging(context: Context): Boolean {
        val status = battery(context)?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    /** The level in percent of the scale (0 when unknown). */
    @JvmStatic
    fun getBatteryLevel(context: Context): Int {
        val intent = battery(context) ?: return 0
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        return if (scale > 0) level * 100 / scale else level
    }

    /** The scale that the level is measured against (100 when unknown). */
    @JvmStatic
    fun getMaxBatteryLevel(context: Context): Int = battery(context)?.getIntExtra(BatteryManager.EXTRA_SCALE, 100) ?: 100
}
