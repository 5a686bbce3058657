package com.garrilix.cvideo

import android.content.Intent
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.cvideo.service.ChargeService
import com.garrilix.cvideo.ui.activity.ChargeAnimActivity
import com.garrilix.cvideo.ui.fragment.ToolChargeAnimFragment
import com.garrilix.walk.home.activity.HomeActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.SpHelper

/** Plugging in, with a charge video chosen, posts the event and opens the full-screen animation. */
@RunWith(RobolectricTestRunner::class)
class ChargeServiceTest {
    private val events = ArrayList<Int>()

    @Subscribe
    fun onEvent(event: BatteryChangeEvent) {
        events.add(event.status)
    }

    @Test
    fun plugInOpensTheChargeAnimation() {
        val app = RuntimeEnvironment.getApplication()
        SpHelper.put("KEY_BATTERY_CHARGE_ANIM_FILE", "/sdcard/b.mp4")
        EventBus.getDefault().register(this)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ChargeService.startService(home)
        Robolectric.buildService(ChargeService::class.java, shadowOf(home).nextStartedService).create()

        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf(4), events)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ChargeAnimActivity::class.java.name, started.component!!.className)
        val anim = Robolectric.buildActivity(ChargeAnimActivity::class.java, started).setup().get()
        assertTrue(anim.supportFragmentManager.fragments.single() is ToolChargeAnimFragment)
        EventBus.getDefault().unregister(this)
    }
}
