/*
 * Starts InnerSplashActivityNew with an EXTRA_TYPE, waits for a splash showing a skip text, skips
 * it and checks which page opens next. splashThenNextPage turns the splash switch on, and
 * switchOff turns it off after each test. Type 10 must lead to AtmWithDrawActivity, and type 4
 * must lead back into HomeActivity with the battery tab shown. The third test checks that once
 * loading has given up after failures, a later splash still appears and leads on.
 */
package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import backend.BackendRule
import backend.idleUntil
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.garrilix.ad.msdk.presenter.findText
import com.garrilix.walk.R
import com.garrilix.walk.withdraw.AtmWithDrawActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdConfigManager
import unnamed.CountEventTracker

@RunWith(RobolectricTestRunner::class)
class InnerSplashActivityNewTest {
    @get:Rule
    val backend = BackendRule()

    @After
    fun switchOff() = AdConfigManager.appConfig.setStoreKpSwitch(false)

    @Test
    fun headerWithdrawShowsTheSplashThenTheWithdrawPage() {
        assertEquals(AtmWithDrawActivity::class.java.name, splashThenNextPage(10).component!!.className)
    }

    @Test
    fun chargeEntryShowsTheSplashThenTheBatteryTab() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The intent the splash started is delivered to the running HomeActivity as a new intent,
        // which must switch it to the battery tab.
        home.newIntent(splashThenNextPage(4))
        assertEquals(View.VISIBLE, home.get().findViewById<View>(R.id.tool_main_page)!!.visibility)
    }

    @Test
    fun afterSplashLoadingGaveUpTheNextSplashStillLoadsAndLeadsOn() {
        splashThenNextPage(10)
        // Snapshot of the failure counter. The loop below stops as soon as the counter grows past
        // it.
        val failed = CountEventTracker.getInstance().count("count_splash_load_fail")
        var pages = 0
        // Each page shows the cached splash, whose next load fails, until the retry budget is gone.
        while (CountEventTracker.getInstance().count("count_splash_load_fail") == failed) {
            // Allows at most three pages before the counter must have risen; otherwise the test
            // stops with this message.
            check(++pages <= 3) { "splash loading never gave up" }
            GMMediationAdSdk.failNextLoad()
            openPage(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(AtmWithDrawActivity::class.java.name, splashThenNextPage(10).component!!.className)
    }

    private fun openPage(type: Int): InnerSplashActivityNew {
        val intent = Intent(RuntimeEnvironment.getApplication(), InnerSplashActivityNew::class.java)
            .putExtra(InnerSplashActivityNew.EXTRA_TYPE, type)
        return Robolectric.buildActivity(InnerSplashActivityNew::class.java, intent).setup().get()
    }

    /** Starts the page as the header card does, waits for its splash, skips it; the page it opened next. */
    private fun splashThenNextPage(type: Int): Intent {
        AdConfigManager.appConfig.setStoreKpSwitch(true)
        val page = openPage(type)
        val root = page.window.decorView
        idleUntil { findText(root, "跳过") != null }
        findText(root, "跳过")!!.performClick()
        // Skipping must finish the splash page. The activity it started last is what the helper
        // returns.
        assertTrue(page.isFinishing)
        return shadowOf(page).nextStartedActivity
    }
}
