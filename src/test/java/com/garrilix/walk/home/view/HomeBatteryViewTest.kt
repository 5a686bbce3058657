/*
 * Checks HomeBatteryView alone in a plain Activity: it reads the sticky battery broadcast when
 * built and again on updateBatteryView(), showing the level number, a charging hint and, while
 * charging, a bottom animation.
 */
package com.garrilix.walk.home.view

import android.app.Activity
import android.content.Intent
import android.os.BatteryManager
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeBatteryViewTest {
    /**
     * Sticky so the view reads the last sent values whenever it queries; scale 100 makes the level
     * a percentage.
     */
    private fun battery(level: Int, status: Int) {
        @Suppress("DEPRECATION")
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, status))
    }

    @Test
    fun cardShowsTheBatteryLevelAndChargingState() {
        // A level of 0 is sent first to check the lower clamp.
        battery(0, BatteryManager.BATTERY_STATUS_DISCHARGING)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = HomeBatteryView(activity, null)
        activity.setContentView(card)
        val level = card.findViewById<TextView>(R.id.batteryLevelTv)!!
        val hint = card.findViewById<TextView>(R.id.batteryStatusHintTv)!!
        assertEquals("1", level.text.toString()) // clamped to 1..100
        assertEquals("可用电量", hint.text.toString())

        battery(80, BatteryManager.BATTERY_STATUS_CHARGING)
        // The second broadcast shows only after this explicit call.
        card.updateBatteryView()
        assertEquals("80", level.text.toString())
        assertEquals("正在充电", hint.text.toString())
        // While charging, the bottom animation view is visible.
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.batteryBottomAnimationView)!!.visibility)
    }
}
