/*
 * Checks the battery page inside HomeActivity against a sticky battery broadcast and the backend
 * served by BackendRule. The broadcast is sent before the activity is built, so the page sees it
 * as soon as it registers. The readings are then compared as formatted text. After the view
 * model's skill info arrives, tapping the icon must start WebViewActivity with a URL whose tip
 * parameter matches the loaded skill image name.
 */
package com.garrilix.ldcd.ui.fragment

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import backend.BackendRule
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The battery page as a page of HomeActivity: readings from the battery broadcast, tips link from the backend. */
@RunWith(RobolectricTestRunner::class)
class ToolMainFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun showsBatteryReadingsAndOpensTheTipsPage() {
        // Sticky, so a receiver registered later still gets this intent. Level 55 of scale 100
        // must show as 55%, and temperature 321, in tenths of a degree, must show as 32.1 ℃.
        @Suppress("DEPRECATION")
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 55).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 321)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // HomeActivity's battery tab holds the page.
        shadowOf(Looper.getMainLooper()).idle()
        val page = home.supportFragmentManager.findFragmentById(com.garrilix.ldcd.R.id.tool_main_page) as ToolMainFragment
        shadowOf(Looper.getMainLooper()).idle()

        val db = page.mDatabind
        assertEquals("当前电量：55%", db.actionText.text.toString())
        assertEquals("电池状态：充电中", db.subtitleText.text.toString())
        assertEquals("电池温度：32.1 ℃", db.footerText.text.toString())

        backend.await { page.mViewModel.skillInfo.value != null }
        db.iconView.performClick()
        val web = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // Cuts the tip id out of the image URL, so that .../img/charge_skill_3.png gives 3. The
        // web URL must end with that id.
        val tip = page.mViewModel.skillImageUrl.value!!.substringAfter("img/charge_skill_").substringBefore(".png")
        assertTrue(web.getStringExtra("web_url")!!.endsWith("pages/charge_skill?tip=$tip"))
    }
}
