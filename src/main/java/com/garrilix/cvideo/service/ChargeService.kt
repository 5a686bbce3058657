/*
 * Registers a single receiver for power connect, power disconnect and battery status in onCreate
 * and removes it in onDestroy. The receiver turns each broadcast into EventBus posts, and full
 * carries the last status from one broadcast to the next.
 */
package com.garrilix.cvideo.service

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.IBinder
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.cvideo.ui.activity.ChargeAnimActivity
import org.greenrobot.eventbus.EventBus
import unnamed.SpHelper

/**
 * Watches the charger: posts BatteryChangeEvent (4 plugged in, 5 unplugged, 2 full) for the tone page and, on
 * unplug, the battery status BATTERY_STATUS_DISCHARGING (3) that closes the charging animation, which it
 * opens on plug-in when one is chosen.
 */
class ChargeService : Service() {

    /**
     * Whether the last status broadcast said full. This makes event 2 post once per change into
     * full: statuses of charging, full, full post it once.
     */
    private var full = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_POWER_CONNECTED -> {
                    EventBus.getDefault().post(BatteryChangeEvent(4, true))
                    // An empty stored path means no animation has been chosen, so nothing opens.
                    if (SpHelper.getString("KEY_BATTERY_CHARGE_ANIM_FILE").isNotEmpty()) {
                        // A service has no task of its own, so the activity needs
                        // FLAG_ACTIVITY_NEW_TASK to start.
                        startActivity(Intent(context, ChargeAnimActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                }
                Intent.ACTION_POWER_DISCONNECTED -> {
                    EventBus.getDefault().post(BatteryChangeEvent(5, true))
                    EventBus.getDefault().post(BatteryChangeEvent(BatteryManager.BATTERY_STATUS_DISCHARGING, true))
                }
                Intent.ACTION_BATTERY_CHANGED -> {
                    // A missing extra reads as -1, which counts as not full.
                    val nowFull = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_FULL
                    if (nowFull && !full) EventBus.getDefault().post(BatteryChangeEvent(2, true))
                    full = nowFull
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // ACTION_BATTERY_CHANGED is sticky, so the current status arrives right after registering.
        // If the battery is already full at that moment, event 2 posts at once.
        registerReceiver(receiver, IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(Intent.ACTION_BATTERY_CHANGED)
        })
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * Returns null because the service is only started, never bound.
     */
    override fun onBind(intent: Intent): IBinder? = null

    companion object {
        @JvmStatic
        fun startService(activity: Activity) {
            activity.startService(Intent(activity, ChargeService::class.java))
        }
    }
}
