/*
 * Plays the red envelope rain through the app: the old home page's entry opens the rain home, its
 * invite opens the game page, packets fall and a touch on one counts it. After a reward video the
 * backend pays the caught packet and the remaining chances drop from five to four. A second test
 * uses up all five starts on the backend and checks that the envelope is disabled and a start is
 * refused. Activities are built through backend.open, and the test moves time forward with the
 * main looper and real sleeps.
 */
package com.garrilix.walk.redenveloprain

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.ad.msdk.presenter.findText
import com.garrilix.ad.msdk.presenter.waitRewardClickWindow
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.redenveloprain.view.RedPacketFallingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ApiRequester
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RedEnvelopRainTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Builds the activity through the backend rule and returns the created instance.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent?): T = backend.open(type, intent).get()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /** The old home page's red-envelope entry opens the rain home. */
    private fun rainHome(): Activity {
        val home = open(HomeActivity::class.java, null)
        // Waits until the home list has items before the entry's visibility is checked.
        backend.await { (home.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter?.itemCount ?: 0) > 0 }
        val entry = home.findViewById<View>(R.id.animationLay)!!
        assertEquals(View.VISIBLE, entry.visibility)
        entry.performClick()
        return open(CashRedEnvelopeActivity::class.java, shadowOf(home).nextStartedActivity)
    }

    private fun tap(view: View, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0))

    @Test
    fun theRainCountsCaughtPacketsAndPaysThemAfterTheVideo() {
        waitRewardClickWindow()
        // The run's first reward video, with the SDK's config already loaded by another ad.
        SingletonHolder::class.java.getDeclaredField("single").apply { isAccessible = true }.set(RewardSinglePresenter, null)
        GMMediationAdSdk.registerConfigCallback {}
        // Runs queued main-thread work before the home opens.
        shadowOf(Looper.getMainLooper()).idle()
        val rain = rainHome()
        backend.await { text(rain, R.id.remainingText) == "剩余5次机会" }
        // The home invites to the rain; the game opens on a page of its own.
        backend.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirmIv) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmIv)!!.performClick()
        val game = open(BaseReplaceFragmentActivity::class.java, shadowOf(rain).nextStartedActivity)

        // Count-in, then the round from the stand-in: it rains and counts down.
        val packets = game.findViewById<RedPacketFallingView>(R.id.redPacketView)!!
        backend.until { packets.visibility == View.VISIBLE }
        // The countdown is read once, then two seconds of looper time must lower it by exactly
        // two.
        val left = text(game, R.id.tvCountdown).toInt()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(left - 2, text(game, R.id.tvCountdown).toInt())

        // One packet caught; a tap beside every packet (they fall at the left edge here) counts nothing.
        val items = RedPacketFallingView::class.java.getDeclaredField("fallingItems").apply { isAccessible = true }
        backend.await { (items.get(packets) as List<*>).isNotEmpty() }
        val item = (items.get(packets) as List<*>).first() as RedPacketFallingView.FallingItem
        // Offsets of 28 and 36 from the item's top-left corner put the touch on that packet.
        tap(packets, item.x + 28f, item.y + 36f)
        // Point (200, 200) lies beside every packet, so the count stays at +1.
        tap(packets, 200f, 200f)
        // Ten seconds of looper time pass before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals("+1", text(game, R.id.tvRedCount))

        // The result asks for the video; once watched, the stand-in pays the caught packet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lottie_right)!!.performClick()
        backend.await { findText(game.window.decorView, "关闭") != null }
        findText(game.window.decorView, "关闭")!!.performClick()
        backend.await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvMoney)?.text == "0.01" }
        // Real time passes so the confirm tap is not dropped as too soon after the previous one.
        Thread.sleep(700)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm)!!.performClick()
        backend.until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.goldTv)?.text == "+10金币" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmTv)!!.performClick()
        assertTrue(game.isFinishing)
        // Five chances minus the one spent leave 4.0 on the backend.
        assertEquals(4.0, backend.reply { ApiRequester().walkRainHome(it) }["shengYuNum"])
    }

    @Test
    fun withNoChanceLeftTheEnvelopeIsDisabledAndStartIsRefused() {
        // Five starts on the backend use up the five chances the first test begins with.
        repeat(5) { backend.reply { ApiRequester().walkRainStart(it) } }
        val rain = rainHome()
        backend.await { text(rain, R.id.remainingText) == "剩余0次机会" }
        // With no chance left the envelope view is disabled.
        assertFalse(rain.findViewById<View>(R.id.redEnvelopeView)!!.isEnabled)
        Thread.sleep(701) // the button drops taps within 700 ms (wall clock) of any earlier one, such as another test's
        rain.findViewById<View>(R.id.startButton)!!.performClick()
        backend.await { ShadowToast.getTextOfLatestToast() == "今日次数已用完" }
    }
}
