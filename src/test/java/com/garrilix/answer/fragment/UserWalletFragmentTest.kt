package com.garrilix.answer.fragment

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.garrilix.answer.R
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.ad.msdk.presenter.findText
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.withdraw.AtmWithDrawActivity
import com.garrilix.walk.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ApiRequester

/** The legacy wallet from its tab on the home page, withdrawing to WeChat through the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class UserWalletFragmentTest {
    @get:Rule
    val backend = BackendRule()

    private fun <T : Activity> open(type: Class<T>, intent: android.content.Intent? = null): T = backend.open(type, intent).get()

    @Suppress("UNCHECKED_CAST")
    private fun <T> cb(callback: ApiRequester.ResultCallback<Any?>) = callback as ApiRequester.ResultCallback<T>

    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!.text.toString()

    /** The home page and the wallet from its 钱包 tab, once the wallet's withdrawals are listed. */
    private fun wallet(): Pair<Activity, Activity> {
        val home = open(HomeActivity::class.java)
        val tabs = home.findViewById<LinearLayout>(com.garrilix.walk.R.id.home_tabs)!!
        (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.first { it.text == "钱包" }.performClick()
        val wallet = open(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity)
        backend.await { (wallet.findViewById<RecyclerView>(R.id.gridView)?.adapter?.itemCount ?: 0) == 3 }
        return home to wallet
    }

    @Test
    fun aNormalWithdrawalBindsWechatChecksThePhoneAndIsMade() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        repeat(5) { backend.reply { ApiRequester().payDpReward(cb(it)) } } // 0.50 yuan
        val (home, wallet) = wallet()
        assertEquals("0.5", wallet.findViewById<TextView>(R.id.goldTv)!!.text.toString())

        // The first rule (0.30) is selected; WeChat is not bound yet.
        wallet.findViewById<TextView>(R.id.normalTxTv)!!.performClick()
        assertEquals("立即绑定", dialogText(R.id.submitBtnTv))
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.submitBtnTv)!!.performClick()
        // WeChat answers to the app's WXEntryActivity; the phone check, stage "1" and stage "2" follow.
        open(WXEntryActivity::class.java, shadowOf(wallet).nextStartedActivity)
        backend.await { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.contentTv)?.text?.startsWith("提款申请提交成功") == true }
        assertEquals("0.20", backend.reply { ApiRequester().withdrawData(cb(it)) }["money"])
        // Its "知道了" leaves the wallet's own page, back to the home page.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.submitBtnTv)!!.performClick()
        assertEquals(true to false, wallet.isFinishing to home.isFinishing)
    }

    /** The wallet's withdraw button's page (the route /b_walk_feed/AtmWithDrawActivity), with WeChat bound as the start's sign-in binds. */
    private fun withdrawPage(): Activity {
        backend.reply { ApiRequester().wechatAuth("微信用户", "wx_openid", "", "", "", "男", "union", it) }
        val wallet = wallet().second
        wallet.findViewById<View>(R.id.tv_btn_withdraw)!!.performClick()
        return open(AtmWithDrawActivity::class.java, shadowOf(wallet).nextStartedActivity)
    }

    /** The withdraw button's page pays one amount and refuses one over the balance. */
    @Test
    fun theWithdrawPagePaysAnAmountAndRefusesOneOverTheBalance() {
        repeat(5) { backend.reply { ApiRequester().payDpReward(cb(it)) } } // 0.50 yuan
        val root = withdrawPage().window.decorView
        backend.await { findText(root, "可提现余额 0.50元") != null }
        findText(root, "0.30元")!!.performClick()
        backend.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("+0.30", dialogText(com.garrilix.walk.R.id.moneyTv))
        backend.await { findText(root, "可提现余额 0.20元") != null }
        findText(root, "1.00元")!!.performClick()
        backend.await { ShadowToast.getTextOfLatestToast() == "余额不足，当前余额0.20元" }
    }

    /** 5 yuan from the withdraw page is a big withdrawal: the success popup's button opens the customer-service page. */
    @Test
    fun aBigWithdrawalFromTheWithdrawPageOpensCustomerService() {
        repeat(5) { // the walk rain's five rounds of the day, 100 packets each: 5.00 yuan
            backend.reply { ApiRequester().walkRainStart(it) }
            backend.reply { ApiRequester().walkRainReward(100, "reward_video", cb(it)) }
        }
        val page = withdrawPage()
        backend.await { findText(page.window.decorView, "可提现余额 5.00元") != null }
        findText(page.window.decorView, "5.00元")!!.performClick()
        backend.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, dialog.findViewById<View>(com.garrilix.walk.R.id.close_btn)!!.visibility)
        assertEquals("联系客服", dialogText(com.garrilix.walk.R.id.submitBtnTv))
        dialog.findViewById<View>(com.garrilix.walk.R.id.submitBtnTv)!!.performClick()
        val web = shadowOf(page).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(backend.server.url() + "pages/red_kefu", web.getStringExtra("Url"))
    }
}
