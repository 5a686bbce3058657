/*
 * Runs the reward presenters over a fresh home activity and counts payments through their
 * callbacks. Each video test first waits out the shared click window, then shows the video. It
 * checks that nothing is paid until the 关闭 view is clicked, and exactly one payment after. The
 * ad-free case sets the global AppHolder flag and restores it in finally, so later tests still get
 * ads.
 */
package com.garrilix.ad.msdk.presenter

import com.garrilix.common.app.AppHolder
import com.garrilix.common.event.EventCodes
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardPresentersTest {

    @Test
    fun newUserGiftVideoPaysOnceWhenWatchedAndClosed() {
        // Without this wait, a click window left open by an earlier test in the same process could
        // hold this show back.
        waitRewardClickWindow()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val presenter = RewardSingleNewPresenter.getInstance(activity)
        // Runs what getInstance posted on the main looper before the show starts.
        idle()
        var paid = 0
        presenter.showRewardVideo(activity, EventCodes.NEW_USER_GIFT, object : RewardSingleNewPresenter.RewardCallback {
            override fun success() {
                paid++
            }
        })
        idle()
        assertEquals(0, paid)
        findText(activity.window.decorView, "关闭")!!.performClick()
        idle()
        assertEquals(1, paid)
        // No 关闭 view remains after the click, so the ad view was taken down.
        assertNull(findText(activity.window.decorView, "关闭"))
    }

    @Test
    fun xrhlVideoPaysOnceWhenWatchedAndClosed() {
        waitRewardClickWindow()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val presenter = RewardXrhlSinglePresenter.getInstance(activity)
        idle()
        var paid = 0
        presenter.showRewardVideo(activity, EventCodes.SIGN_WITHDRAW_DIALOG, object : RewardXrhlSinglePresenter.SuccessCallback {
            override fun success() {
                paid++
            }
        })
        idle()
        assertEquals(0, paid)
        findText(activity.window.decorView, "关闭")!!.performClick()
        idle()
        assertEquals(1, paid)
    }

    @Test
    fun adFreeUserIsPaidAtOnceWithoutAnAd() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val presenter = RewardSingleNewPresenter.getInstance(activity)
        idle()
        // Set only after the presenter exists and has idled. Because the flag is global, finally
        // resets it even when an assertion fails.
        AppHolder.adFree = true
        try {
            var paid = 0
            presenter.showRewardVideo(activity, EventCodes.SIGN_IN_WITHDRAW, object : RewardSingleNewPresenter.RewardCallback {
                override fun success() {
                    paid++
                }
            })
            idle()
            // Payment arrives within the same idle, and no ad view with 关闭 appears.
            assertEquals(1, paid)
            assertNull(findText(activity.window.decorView, "关闭"))
        } finally {
            AppHolder.adFree = false
        }
    }
}
