/*
 * Drives AnswerHomeFragment as HomeActivity's 答题 tab under Robolectric against the BackendRule
 * backend. It covers the status panel, the task dialog, the phone and withdrawal dialogs, the
 * start button in each play stage, and the rule and wallet links. Each test first puts the user in
 * a state through the rule helpers at the bottom of the file, such as signUp, passChallenge,
 * routinePlay or spendLives. It then calls openAnswerTab, which fills the controller, home and
 * page fields that the other helpers and close() read. Dialogs are found among Robolectric's shown
 * dialogs by text or view id, and taps wait out an 800 ms click throttle with wall-clock sleeps.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.ViewFlipper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.garrilix.ad.msdk.presenter.findText
import com.garrilix.ad.msdk.presenter.waitRewardClickWindow
import com.garrilix.answer.R
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.network.ApiService
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ApiRequester
import unnamed.ResultHandler
import java.time.Duration

/** The answer home page as HomeActivity's 答题 tab, with its dialogs and the pages it opens. */
@RunWith(RobolectricTestRunner::class)
class AnswerHomeFragmentTest {
    @get:Rule
    val backend = BackendRule()

    private lateinit var controller: ActivityController<HomeActivity>
    private lateinit var home: HomeActivity
    private lateinit var page: AnswerHomeFragment

    @After
    fun close() {
        // Runs the activity through its teardown after each test.
        controller.pause().stop().destroy()
    }

    private fun openAnswerTab() {
        backend.answerTab().let { (opened, tab) -> controller = opened; home = opened.get(); page = tab }
    }

    private fun text(id: Int) = page.requireView().findViewById<TextView>(id)!!.text.toString()

    /**
     * Only dialogs still showing are searched, in order, and the result is null when none of them
     * has the text.
     */
    private fun shown(text: String): View? = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .firstNotNullOfOrNull { findText(it.window!!.decorView, text) }

    /** Taps the shown dialog view with [text], once there; ClickThrottle drops taps within 800 ms of another. */
    private fun tap(text: String) {
        backend.await { shown(text) != null }
        // The throttle counts wall-clock time, so the looper is not idled, and 900 ms clears the
        // 800 ms window after an earlier tap.
        Thread.sleep(900)
        shown(text)!!.performClick()
    }

    /**
     * Unlike shown(), this throws when no showing dialog has the id.
     */
    private fun <T : View> dialogView(id: Int): T = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .firstNotNullOf { it.findViewById<T>(id) }

    @Test
    fun showsLivesStatusAndRollingList() {
        // A withdrawal for the rolling list: the user's 1-yuan target withdrawal to a bound Alipay account.
        var bound = false
        // A bound Alipay account and a paid target withdrawal give the rolling list an entry for
        // this user.
        ApiService.requester(object : ViewModel() {}).bindAlipayAccount("u", "open", "auth", ResultHandler<BaseRequestModel>({ bound = true }, {}))
        backend.await { bound }
        var paid = false
        ApiRequester().targetWithdraw(ResultHandler({ paid = true }, {}))
        backend.await { paid }

        openAnswerTab()
        // A new user has 5 lives, a full lives meter and no money yet.
        assertEquals("5", text(R.id.tv_lives))
        assertEquals("已满", text(R.id.tv_next_live_time))
        assertEquals("¥0.00", text(R.id.tv_withdraw_limit))
        // A new user is offered the challenge's sign-up.
        assertEquals("报名闯关，最高可得1000元", text(R.id.tv_notice_info))
        val rolling = page.requireView().findViewById<ViewFlipper>(R.id.vf_rolling_info)!!
        backend.await { rolling.childCount > 0 }
        val item = page.mViewModel.rollingListResult.value!!.broadcastList!![0]
        // The rolling text is the entry's name followed by the 1.00 withdrawal.
        assertEquals(item.name + " 成功提现1.00元", item.text)
        assertTrue(findText(rolling, item.text!!)!!.isShown)

        // Signed up, the page shows the running challenge.
        tap("立即报名")
        // Signing up switches the panel to the progress bar, which starts from no passed levels
        // and 0 of 1000.
        backend.await { page.requireView().findViewById<View>(R.id.include_pass_progress_bar)!!.visibility == View.VISIBLE }
        assertEquals("已闯:0关", text(R.id.tv_passed))
        assertEquals("0/1000", text(R.id.tv_cg_num))
    }

    @Test
    fun taskDialogClaimsOnce() {
        val vm = AnswerHomeViewModel()
        // A sign-in on a separate view model, made before the page opens, makes the 签到1次 task
        // claimable.
        vm.requestAnswerSignIn("1", "1")
        backend.await { vm.signInResult.value != null }
        openAnswerTab()

        Thread.sleep(600)
        page.requireView().findViewById<View>(R.id.lav_task)!!.performClick()
        backend.await { shown("签到1次") != null }
        val list = dialogView<RecyclerView>(R.id.rv_task)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("1/1  +0.01元", row.findViewById<TextView>(R.id.tv_task_progress)!!.text.toString())
        val button = row.findViewById<TextView>(R.id.stv_btn)!!
        // The earlier lav_task tap fell within the throttle window, so the button waits first.
        Thread.sleep(900)
        button.performClick()
        backend.await { ShadowToast.getTextOfLatestToast() == "恭喜您领了0.01元" }
        backend.await { text(R.id.tv_withdraw_limit) == "¥0.11" } // the top bar's money: the sign-in's 0.10 and the task's 0.01

        // The stand-in refuses a second claim of the task.
        var refused: String? = null
        ApiRequester().loadByCity("1", object : ApiRequester.ResultCallback<com.garrilix.common.bean.qcjb.GameTaskResultBean.Result> {
            override fun onSuccess(result: com.garrilix.common.bean.qcjb.GameTaskResultBean.Result?, code: Int, msg: String?) {}
            // Only the failure message is kept, so a success leaves refused null and the wait
            // below unsatisfied.
            override fun onFailed(onServer: Boolean, code: Int, msg: String?) { refused = msg }
        })
        backend.await { refused != null }
        assertEquals("奖励已领取", refused)
    }

    @Test
    fun passedChallengeBindsPhoneBySmsAfterAWrongCode() {
        // The user is signed up and passed before the page opens, so the page shows the passed
        // challenge's result dialog.
        backend.signUp()
        backend.passChallenge()
        openAnswerTab()

        // The passed challenge's result dialog: its claim asks for the phone first.
        tap("立即领取")
        backend.await { shown("安全验证") != null }
        dialogView<EditText>(R.id.et_phone).setText("13800000000")
        tap("获取验证码")
        val vm = page.mViewModel
        backend.await { vm.sendCodeResult.value != null }
        // The first code is always wrong: it is 000000 unless that is the code sent, and then
        // 111111.
        dialogView<EditText>(R.id.et_code).setText("000000".takeIf { it != vm.sendCodeResult.value!!.code } ?: "111111")
        tap("确定")
        backend.await { vm.bindMobileResult.value != null }
        // A wrong code leaves the phone unbound and the withdrawal dialog unshown.
        assertFalse(vm.bindMobileResult.value!!)
        assertTrue(shown("选择提现方式") == null)

        // The code the view model received is the right one.
        dialogView<EditText>(R.id.et_code).setText(vm.sendCodeResult.value!!.code)
        tap("确定")
        backend.await { shown("选择提现方式") != null }
        assertTrue(vm.bindMobileResult.value!!)
    }

    @Test
    fun withdrawWayBindsWechatAndWithdraws() {
        backend.signUp()
        backend.passChallenge()
        openAnswerTab()
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.gp_no_withdraw)!!.visibility) // the money waits
        tap("立即领取")
        // No phone yet: bound through the SMS dialog as the user would.
        backend.await { shown("安全验证") != null }
        val vm = page.mViewModel
        dialogView<EditText>(R.id.et_phone).setText("13800000000")
        tap("获取验证码")
        backend.await { vm.sendCodeResult.value != null }
        // This time the sent code goes in at once.
        dialogView<EditText>(R.id.et_code).setText(vm.sendCodeResult.value!!.code)
        tap("确定")

        // The receiver's form, then WeChat: the stand-in grants the auth and binds it.
        tap("填写收款人信息 >")
        backend.await { shown("身份证号") != null }
        dialogView<EditText>(R.id.et_mobile).setText("13900000000")
        tap("确定")
        // The entered mobile is what the view model reports in gameTaskMessage.
        assertEquals("13900000000", vm.gameTaskMessage.value)
        // ll_way_wx is clicked directly, not through tap(), so the throttle wait is done here.
        Thread.sleep(900)
        dialogView<View>(R.id.ll_way_wx).performClick()
        // Started intents are drained until the WeChat auth one appears. The sequence ends at the
        // first null, so with no such intent first() throws.
        val auth = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component!!.className == WXEntryActivity::class.java.name }
        // Setting up WXEntryActivity with that intent is what delivers the auth to the view model.
        Robolectric.buildActivity(WXEntryActivity::class.java, auth).setup()
        backend.await { vm.wechatAuthResult.value == true }
        tap("确认提现")
        backend.await { vm.withdrawResult.value != null }
        assertTrue(vm.withdrawResult.value!!)
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast())
        // After the withdrawal, the waiting-money group is gone.
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.gp_no_withdraw)!!.visibility)
    }

    @Test
    fun afterTheClaimTheStartButtonOpensTheLegacyIdiomPage() {
        // Routine play means signed up, passed and paid out, so the start button opens the older
        // idiom page.
        backend.routinePlay()
        openAnswerTab()
        assertEquals("再赚0.30元，即可提现", text(R.id.tv_notice_info))

        Thread.sleep(900)
        page.requireView().findViewById<View>(R.id.iv_coin)!!.performClick()
        // 700 ms of looper time covers the 600 ms entry animation before the page starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        val legacy = shadowOf(home).nextStartedActivity
        assertEquals(BaseReplaceFragmentActivity::class.java.name, legacy.component!!.className)
        assertEquals(AnswerIdiomNewFragment::class.java.name, legacy.getStringExtra("replace_fragment_class"))
    }

    @Test
    fun withNoLivesLeftTheEnergyDialogPlaysItsVideoBeforeTheLife() {
        backend.routinePlay()
        // The five lives are then spent, so the start button leads to the energy dialog instead.
        backend.spendLives()
        openAnswerTab()
        assertEquals("0", text(R.id.tv_lives))
        Thread.sleep(900)
        page.requireView().findViewById<View>(R.id.iv_coin)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        waitRewardClickWindow()
        tap("免费领取")
        // The life is not given while the 关闭 view is up, so the count stays 0 until that view is
        // tapped.
        backend.await { findText(home.window.decorView, "关闭") != null }
        assertEquals("0", text(R.id.tv_lives))
        findText(home.window.decorView, "关闭")!!.performClick()
        backend.await { text(R.id.tv_lives) == "1" }
        assertEquals("免费领能量成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun ruleLinkOpensWebActivity() {
        openAnswerTab()
        Thread.sleep(600)
        page.requireView().findViewById<View>(R.id.stv_rule)!!.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        assertEquals(page.mViewModel.answerHome.value!!.data!!.ctivity_rules_link, started.getStringExtra("web_url"))
    }

    @Test
    fun runningChallengeStartsFromTheButtonAndWalletOpens() {
        backend.signUp()
        openAnswerTab()
        // The running challenge shows once the page reports 已闯:0关.
        backend.await { text(R.id.tv_passed) == "已闯:0关" }

        Thread.sleep(900)
        page.requireView().findViewById<View>(R.id.iv_coin)!!.performClick()
        // The entry animation flies for 600 ms, then the challenge opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals(AnswerQYActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        Thread.sleep(600)
        // to_tx_iv opens UserWalletFragment inside BaseReplaceFragmentActivity, named by the
        // replace_fragment_class extra.
        page.requireView().findViewById<View>(R.id.to_tx_iv)!!.performClick()
        val wallet = shadowOf(home).nextStartedActivity
        assertEquals(BaseReplaceFragmentActivity::class.java.name, wallet.component!!.className)
        assertEquals(UserWalletFragment::class.java.name, wallet.getStringExtra("replace_fragment_class"))
    }
}

/** HomeActivity on its 答题 tab, once the answer home page has its data. */
internal fun BackendRule.answerTab(): Pair<ActivityController<HomeActivity>, AnswerHomeFragment> {
    // Sets up HomeActivity, taps the tab labelled 答题, and takes AnswerHomeFragment from
    // R.id.answer_home_page. The wait on answerHome data means tests read the page only after its
    // first load.
    val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
    val tabs = controller.get().findViewById<ViewGroup>(R.id.home_tabs)!!
    (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.first { it.text == "答题" }.performClick()
    val page = controller.get().supportFragmentManager.findFragmentById(R.id.answer_home_page) as AnswerHomeFragment
    await { page.mViewModel.answerHome.value?.data != null }
    return controller to page
}

/**
 * Signs the user up for the challenge through a throwaway view model, waiting until signupStatus
 * is set.
 */
internal fun BackendRule.signUp() {
    val vm = AnswerHomeViewModel()
    vm.requestSignupActivity()
    await { vm.signupStatus.value != null }
}

/** Routine play (status 4): signed up, the challenge passed and its money claimed to WeChat. */
internal fun BackendRule.routinePlay() {
    signUp()
    passChallenge()
    val vm = AnswerHomeViewModel()
    vm.requestWechatAuth("微信用户", "wx_open", "", "", "", "男", "union")
    await { vm.wechatAuthResult.value != null }
    // The withdrawal goes to the WeChat account bound just before, and the wait makes sure it is
    // done before any page opens.
    vm.applyWithdraw("13900000000", "1")
    await { vm.withdrawResult.value != null }
}

/** The legacy idiom page's questions 1 to 5 spend the five lives. */
internal fun BackendRule.spendLives() = repeat(5) { n ->
    var done = false
    // Submissions go one at a time, each waited on, for question ids 1 to 5.
    ApiRequester().idiomSubmitAnswer("${n + 1}", "", ResultHandler<AnswerResultBean>({ done = true }))
    await { done }
}
