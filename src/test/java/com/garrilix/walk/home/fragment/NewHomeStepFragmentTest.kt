/*
 * Exercises the step page on HomeActivity's second tab against the backend rule: header, cash task
 * and task rows, the sign task's gold, a red-packet withdrawal, a slot paid after a reward video,
 * and a battery card driven by sticky broadcasts. open() sets up the shared controller, clicks the
 * tab and lays the page out at 1080x4000 on every poll, since rows and texts that arrive later
 * only show after a layout pass. Tests arrange backend state with backend.reply before open(), so
 * the page's first load already sees it. The @After hook destroys the same controller, so
 * registrations do not leak into the next test.
 */
package com.garrilix.walk.home.fragment

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.garrilix.ad.msdk.presenter.findText
import com.garrilix.ad.msdk.presenter.idle
import com.garrilix.ad.msdk.presenter.waitRewardClickWindow
import com.garrilix.common.bean.walk.DpRewardData
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.presenter.HomePresenter2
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ApiRequester
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewHomeStepFragmentTest {
    @get:Rule
    val backend = BackendRule()

    private lateinit var page: View
    /**
     * JUnit makes a new instance per test, so each test gets its own controller, which open() sets
     * up and closeHome() tears down.
     */
    private val home = Robolectric.buildActivity(HomeActivity::class.java)

    /** The page's EventBus and battery registrations go with its activity, so the next test starts clean. */
    @After
    fun closeHome() {
        home.pause().stop().destroy()
    }

    /** HomeActivity's second tab, once the page has its header and its cash tasks from the stand-in. */
    private fun open(): HomeActivity {
        val activity = home.setup().get()
        activity.findViewById<ViewGroup>(R.id.home_tabs)!!.getChildAt(1).performClick()
        page = activity.findViewById(R.id.new_home_step_page)!!
        // layout() runs inside the condition, so every poll re-measures the page and binds rows
        // that arrived since the last poll.
        backend.await { layout(); text(R.id.cash_task_tv).isNotEmpty() }
        return activity
    }

    private fun layout() {
        // Exact specs make the page 4000 px tall, enough that the rows read below are laid out as
        // children.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, 1080, 4000)
    }

    /**
     * Gives an empty string when the view is missing or its text is null, so await conditions can
     * poll before the page is filled without throwing.
     */
    private fun text(id: Int): String = page.findViewById<TextView>(id)?.text?.toString() ?: ""

    /**
     * Sticky, so a receiver that registers later still gets the latest state; level 60 of scale
     * 100 is the 60% the charging test reads.
     */
    private fun battery(status: Int) {
        @Suppress("DEPRECATION")
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 60).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, status))
    }

    @Test
    fun pageLoadsItsHeaderCashTasksAndTaskRows() {
        open()
        assertEquals("金币 0  零钱 0.00元", text(R.id.gold_tv))
        assertEquals("支付宝现金", text(R.id.cash_task_tv))
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Starts at child 1, skipping the first child, and casts each other child to TextView, so
        // a row of any other type fails the test.
        val rows = (1 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        assertTrue(rows.toString(), rows.contains("每日任务") && rows.any { it.startsWith("签到1次") })
    }

    @Test
    fun signTaskRowPaysItsGold() {
        backend.reply { ApiRequester().postSignIn(it) } // signed once: 100 gold, and the row can be taken
        open()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)!!
        (1 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text.startsWith("签到1次") }.performClick()
        // Gold goes from the 100 of the earlier sign-in to 200 after the row pays 100; the
        // trailing space keeps 2000 from matching.
        backend.await { layout(); text(R.id.gold_tv).startsWith("金币 200 ") }
        assertEquals("恭喜获得100金币", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun redPacketWithdrawalPaysTheMoneyShowsTheSuccessPopupAndTheMoneyLeft() {
        @Suppress("UNCHECKED_CAST")
        repeat(3) { backend.reply { ApiRequester().payDpReward(it as ApiRequester.ResultCallback<DpRewardData>) } } // 0.30 yuan
        backend.reply { ApiRequester().wechatAuth("微信用户", "wx_openid", "", "", "", "男", "union", it) } // as the start's sign-in binds
        open()
        // endsWith checks only the money part, since this test does not fix the gold.
        assertTrue(text(R.id.gold_tv), text(R.id.gold_tv).endsWith("零钱 0.30元"))
        Thread.sleep(1001) // the header drops taps within 1 s (wall clock) of another, maybe an earlier test's
        page.findViewById<View>(R.id.withdrawMoneyTv)!!.performClick()
        backend.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("+0.30", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.moneyTv)!!.text.toString())
        // One history entry means the backend recorded the withdrawal once.
        assertEquals(1, (backend.reply { ApiRequester().loadHistory(it) }["list"] as List<*>).size)
        // The header reloads after the withdrawal: 0.30 paid out leaves 0.00.
        backend.await { layout(); text(R.id.gold_tv).endsWith("零钱 0.00元") }
    }

    @Test
    fun readySlotPaysAfterItsVideoThenCools() {
        waitRewardClickWindow()
        val activity = open()
        page.findViewById<View>(R.id.task_lay_left_top)!!.performClick()
        // The reward video shows a close text in the activity's window; its click ends the video
        // and leads to the payment.
        backend.await { findText(activity.window.decorView, "关闭") != null }
        findText(activity.window.decorView, "关闭")!!.performClick()
        // Paid, and the page reloads the slot cooling.
        backend.await { layout(); text(R.id.left_top_tv).matches(Regex("零门槛红包 \\d+秒")) }
        assertEquals("恭喜获得50金币", ShadowToast.getTextOfLatestToast())
        assertTrue(text(R.id.gold_tv), text(R.id.gold_tv).startsWith("金币 50 "))

        // Real sleep plus one second of looper time moves both the wall clock and the main-thread
        // timers forward, yet the slot is still cooling when tapped again.
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.findViewById<View>(R.id.task_lay_left_top)!!.performClick()
        assertEquals("红包冷却中，请稍后再来!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun batteryCardFollowsTheBroadcastAndPaysTheChargingGold() {
        // Sent before open(), so the card's first read at setup sees a discharging battery.
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING)
        open()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.unchargeLay)!!.visibility)
        assertEquals("可用电量", text(R.id.batteryStatusHintTv))

        battery(BatteryManager.BATTERY_STATUS_CHARGING)
        backend.await { layout(); page.findViewById<View>(R.id.chargeLay)!!.visibility == View.VISIBLE }
        assertEquals("正在充电", text(R.id.batteryStatusHintTv))
        assertEquals("60%", text(R.id.battery_percentage_tv))
        // Polls the presenter's static state until the charging reward is ready, before the
        // battery is unplugged.
        backend.await { HomePresenter2.hasChargeReward() }

        battery(BatteryManager.BATTERY_STATUS_DISCHARGING)
        backend.await { layout(); page.findViewById<View>(R.id.unchargeLay)!!.visibility == View.VISIBLE }
        // The tap on the uncharged view collects the charging gold; the regex takes one nonzero
        // digit followed by zeros, such as 10, 20 or 100.
        page.findViewById<View>(R.id.unchargeView)!!.performClick()
        // Pages that earlier tests left open report the charging too, ten gold each.
        backend.await { ShadowToast.getTextOfLatestToast()?.matches(Regex("恭喜获得[1-9]0+金币")) == true }
    }
}
