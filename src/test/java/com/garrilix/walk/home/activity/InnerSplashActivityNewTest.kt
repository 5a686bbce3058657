package com.garrilix.walk.home.activity

import android.content.Intent
import android.view.View
import backend.BackendRule
import backend.idleUntil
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
        home.newIntent(splashThenNextPage(4))
        assertEquals(View.VISIBLE, home.get().findViewById<View>(R.id.tool_main_page)!!.visibility)
    }

    /** Starts the page as the header card does, waits for its splash, skips it; the page it opened next. */
    private fun splashThenNextPage(type: Int): Intent {
        AdConfigManager.appConfig.setStoreKpSwitch(true)
        val intent = Intent(RuntimeEnvironment.getApplication(), InnerSplashActivityNew::class.java)
            .putExtra(InnerSplashActivityNew.EXTRA_TYPE, type)
        val page = Robolectric.buildActivity(InnerSplashActivityNew::class.java, intent).setup().get()
        val root = page.window.decorView
        idleUntil { findText(root, "跳过") != null }
        findText(root, "跳过")!!.performClick()
        assertTrue(page.isFinishing)
        return shadowOf(page).nextStartedActivity
    }
}
