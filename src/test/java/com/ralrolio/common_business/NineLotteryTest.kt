package com.ralrolio.common_business

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.alipay.sdk.app.PayTask
import com.garrilix.ad.msdk.presenter.findText
import com.garrilix.ad.msdk.presenter.waitRewardClickWindow
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.NineLotteryResult
import com.garrilix.common.bean.RedSignInfoBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.ralrolio.common_business.ninelottery.dialog.gold.NineLotteryGoldDialogFragment
import com.ralrolio.common_business.ninelottery.ui.NineLotteryFragment
import com.ralrolio.common_business.ninelottery_zfb.ui.ZfbNineLotteryFragment
import com.ralrolio.common_business.redenveloprain.adapter.RedTaskItemAdapter
import com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import unnamed.ResultHandler
import unnamed.SpHelper

/** The nine-grid cash lottery (from the red rain's lottery task) and the Alipay lottery (from the app's start). */
@RunWith(RobolectricTestRunner::class)
class NineLotteryTest {
    @get:Rule
    val backend = BackendRule()

    /** The home page that the lottery was opened from. */
    private lateinit var home: HomeActivity

    private fun <T : Activity> open(type: Class<T>, intent: Intent?): T = backend.open(type, intent).get()

    @Suppress("UNCHECKED_CAST")
    private fun draw() = backend.reply { ApiRequester().drawNineLottery(it as ApiRequester.ResultCallback<NineLotteryResult>) }

    /** HomeActivity's 红包雨 tab; its lottery task (renWuId "2") opens the lottery on a page of its own. */
    private fun lotteryPage(): BaseReplaceFragmentActivity {
        @Suppress("UNCHECKED_CAST")
        backend.reply { ApiRequester().redEnvelopRainSign("2", it as ApiRequester.ResultCallback<RedSignInfoBean>) }
        home = open(HomeActivity::class.java, null)
        val tabs = home.findViewById<ViewGroup>(R.id.home_tabs)!!
        (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.first { it.text == "红包雨" }.performClick()
        val rain = home.supportFragmentManager.findFragmentById(R.id.red_rain_page) as RedEnvelopRainFragment
        // The task row's button (the list may lay out no rows in the test window).
        val tasks = rain.requireView().findViewById<RecyclerView>(R.id.recycler)!!.adapter as RedTaskItemAdapter
        backend.until { tasks.data.isNotEmpty() }
        val lottery = tasks.data.indexOfFirst { it.renWuId == "2" }
        tasks.getOnItemChildClickListener()!!.onItemChildClick(tasks, View(home), lottery)
        backend.until { shadowOf(home).peekNextStartedActivity() != null }
        return open(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity)
    }

    /** The start button passes one tap a second (wall clock, process-wide), which other tests may have used. */
    private fun tapStart(page: Activity) {
        Thread.sleep(1100)
        page.findViewById<View>(R.id.start_iv)!!.performClick()
    }

    private fun nine(page: BaseReplaceFragmentActivity) = page.supportFragmentManager.fragments.first() as NineLotteryFragment

    @Test
    fun drawLandsOnTheStandInsPrizeAndTheDoublePaysThroughAVideo() {
        // This user's first draw is a gold cell (the stand-in's draws follow the user's id).
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("user_id", "u1001").commit()
        SpHelper.putBoolean("KEY_AUTO_LOTTERY", false)
        val page = lotteryPage()
        val grid = page.findViewById<GridView>(R.id.lottery_gv)!!
        backend.until { grid.childCount == 9 }
        assertEquals("3", page.findViewById<TextView>(R.id.lottery_num_tv)!!.text.toString())
        tapStart(page)
        // The gold dialog keeps a 1 s gap from the tap (wall clock).
        Thread.sleep(1100)
        backend.until { nine(page).childFragmentManager.fragments.isNotEmpty() }
        val result = nine(page).mViewModel.lotteryResult.value!!
        val lit = (0 until 9).map { grid.adapter.getItem(it) as LotteryData }.single { it.selected }
        assertEquals(result.index, lit.index)
        assertEquals("${result.gold}金币", lit.name)
        assertEquals("2", page.findViewById<TextView>(R.id.lottery_num_tv)!!.text.toString())

        val dialog = nine(page).childFragmentManager.fragments.first() as NineLotteryGoldDialogFragment
        val userGold = gold()
        waitRewardClickWindow()
        dialog.requireView().findViewById<View>(R.id.doubleBtnIv)!!.performClick()
        backend.until { findText(page.window.decorView, "关闭") != null }
        findText(page.window.decorView, "关闭")!!.performClick()
        backend.until { (dialog.requireView().findViewById<TextView>(R.id.doubleBtnIv)!!).text == "开心收下" }
        assertEquals(userGold + result.gold, gold())
    }

    @Test
    fun cashPrizesWithdrawToTheSuccessDialogAndOnlyTheFirstAsksThePhoneCheck() {
        // This user's first two draws are the 0.50 and the 0.30 yuan cells.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("user_id", "u7007").commit()
        SpHelper.putBoolean("KEY_AUTO_LOTTERY", false)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // One of the day's three lottery withdrawals is made: this page's two complete the withdraw task.
        @Suppress("UNCHECKED_CAST")
        backend.reply { ApiRequester().finishDailyTask(it as ApiRequester.ResultCallback<DailyTaskResultBean.Result>) }
        val page = lotteryPage()
        val codes = ArrayList<Int>()
        val callback = nine(page).mViewModel.callback
        nine(page).mViewModel.callback = { code, any -> codes.add(code); callback(code, any) }
        for ((left, money) in listOf("3" to "0.50", "2" to "0.30")) {
            backend.until { page.findViewById<TextView>(R.id.lottery_num_tv)!!.text.toString() == left }
            tapStart(page)
            backend.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_confirm)?.isShown == true }
            val cashPopup = ShadowDialog.getLatestDialog()!!
            cashPopup.findViewById<View>(R.id.tv_confirm)!!.performClick()
            backend.until { moneyShown() == money }
            assertFalse(cashPopup.isShowing)
        }
        // Alipay is bound on the way; each withdrawal passes the captcha (7), only the first the phone check (8), which
        // bound the phone.
        assertEquals(listOf(5, 7, 8, 9, 7, 9), codes)
        assertEquals("0.00", backend.reply { ApiRequester().loadWallet(it) }["money"])
        backend.until { ShadowToast.getTextOfLatestToast() == "恭喜完成提现任务！\n返回每日任务列表可领取提现奖励" }
    }

    @Test
    fun aRefusedCashWithdrawalToastsTheServersReasonAndEndsTheFlow() {
        // This user's first draw is the 0.50 yuan cell; Alipay is bound beforehand.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("user_id", "u7007").commit()
        SpHelper.putBoolean("KEY_AUTO_LOTTERY", false)
        var bound = false
        ApiRequester().bindAlipayAccount("u7007", "open", "auth", ResultHandler<BaseRequestModel>({ bound = true }, {}))
        backend.await { bound }
        val page = lotteryPage()
        val codes = ArrayList<Int>()
        val callback = nine(page).mViewModel.callback
        nine(page).mViewModel.callback = { code, any -> codes.add(code); callback(code, any) }
        backend.until { page.findViewById<TextView>(R.id.lottery_num_tv)!!.text.toString() == "3" }
        tapStart(page)
        backend.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_confirm)?.isShown == true }
        // Before the prize is taken, the whole balance leaves through the wallet's own withdrawal.
        @Suppress("UNCHECKED_CAST")
        backend.reply { ApiRequester().submitForm("", "", "2", "", "2", it as ApiRequester.ResultCallback<WithdrawResult>) }
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.tv_confirm)!!.performClick()
        backend.until { ShadowToast.getTextOfLatestToast() == "余额不足，当前余额0.00元" }
        assertEquals(listOf(0), codes)
    }

    private fun gold(): Long = (backend.reply { ApiRequester().loadWallet(it) }["gold"] as Double).toLong()

    @Test
    fun drawPastTheDaysLimitIsRefused() {
        SpHelper.putBoolean("KEY_AUTO_LOTTERY", false)
        repeat(3) { draw() }
        @Suppress("UNCHECKED_CAST")
        repeat(2) { backend.reply { ApiRequester().nineLotteryVideo("draws", it as ApiRequester.ResultCallback<NineLotteryResult>) } }
        repeat(4) { draw() }
        val page = lotteryPage()
        backend.until { page.findViewById<TextView>(R.id.lottery_num_tv)!!.text.toString() == "0" }
        tapStart(page)
        backend.await { ShadowToast.getTextOfLatestToast() == "今日抽奖次数已用完，明天再来吧" }
        assertFalse(nine(page).mViewModel.isLotteryRunning())
        var refused: String? = null
        ApiRequester().drawNineLottery(object : ApiRequester.ResultCallback<NineLotteryResult> {
            override fun onSuccess(result: NineLotteryResult?, code: Int, msg: String?) {}

            override fun onFailed(onServer: Boolean, code: Int, msg: String?) {
                refused = msg
            }
        })
        backend.await { refused != null }
        assertEquals("今日抽奖次数已用完", refused)
        // Left by its own back icon, the page has the home page show the lottery's interstitial.
        page.findViewById<View>(R.id.back_iv)!!.performClick()
        backend.until { findText(home.window.decorView, "关闭") != null }
    }

    /** The app's start (signed in) shows the Alipay lottery's intro; its end opens the lottery. */
    private fun zfbPage(): BaseReplaceFragmentActivity {
        SpHelper.putBoolean("IS_SPLASH_WECHAT_SIGN_IN", true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val home = open(HomeActivity::class.java, Intent(Intent.ACTION_MAIN))
        backend.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.coin_icon_lottie) != null }
        // Robolectric leaves a dialog window's visibility GONE; the coin animation plays once its view shows.
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.coin_icon_lottie)!!.onVisibilityAggregated(true)
        // The animation's end opens the lottery behind a 1 s tap gate (wall clock) that other tests may have used.
        Thread.sleep(1100)
        backend.until { shadowOf(home).peekNextStartedActivity() != null }
        assertTrue(SpHelper.getBoolean("is_start_app_show_nine_lottery"))
        return open(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity)
    }

    private fun zfb(page: BaseReplaceFragmentActivity) = page.supportFragmentManager.fragments.first() as ZfbNineLotteryFragment

    @Test
    fun alipayLotteryRefusesUnpaidAndDrawsOnceTheTestPays() {
        val page = zfbPage()
        val start = page.findViewById<View>(R.id.start_iv)!!
        backend.until { page.findViewById<TextView>(R.id.start_tv)!!.text == "支付1.00元抽现金" }
        start.performClick()
        backend.await { ShadowToast.getTextOfLatestToast() == "支付未完成" }
        assertEquals(null, zfb(page).mViewModel.resultLiveData().value)

        PayTask.payOrder(zfb(page).mViewModel.aliPayLiveData().value!!.payInfo)
        // The start button drops taps for 500 ms (wall clock).
        Thread.sleep(600)
        start.performClick()
        // Drawn, the prize goes to the Alipay account (bound on the way) and the withdrawal ends in its dialog.
        backend.until { moneyShown() != null }
        assertEquals(zfb(page).mViewModel.getWithdrawInfo()!!.money, moneyShown())
        // Closed, the dialog leaves the page in its done state: today's paid draw was the day's last.
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.close_button)!!.performClick()
        backend.until { page.findViewById<TextView>(R.id.start_tv)!!.text == "已参与" }
    }

    private fun moneyShown(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.money_text)?.text?.toString()

    @Test
    fun leavingTheAlipayLotteryAsksFirst() {
        val page = zfbPage()
        backend.until { page.findViewById<TextView>(R.id.start_tv)!!.text == "支付1.00元抽现金" }
        // Auto-draw is on until turned off: the page asks for the paid draw's order on its own.
        backend.until { zfb(page).mViewModel.aliPayLiveData().value != null }
        page.onBackPressedDispatcher.onBackPressed()
        backend.until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirm_button) != null }
        assertFalse(page.isFinishing)
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.confirm_button)!!.performClick()
        backend.until { page.isFinishing }
    }
}
