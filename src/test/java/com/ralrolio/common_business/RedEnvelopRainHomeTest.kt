package com.ralrolio.common_business

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendRule
import com.garrilix.ad.msdk.presenter.findText
import com.garrilix.common.bean.RedInfoBean
import com.garrilix.common.bean.RedSignInfoBean
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFallingFragment
import com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFragment
import com.ralrolio.common_business.redenveloprain.view.RedPacketFallingView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ApiRequester
import java.time.Duration

/** The red-envelope rain of com.ralrolio: its home (HomeActivity's 红包雨 tab), sign-in, game, dialogs and withdrawal. */
@RunWith(RobolectricTestRunner::class)
class RedEnvelopRainHomeTest {
    @get:Rule
    val backend = BackendRule()

    private fun <T : Activity> open(type: Class<T>, intent: Intent?): T = backend.open(type, intent).get()

    @Suppress("UNCHECKED_CAST")
    private fun redInfo() = backend.reply { ApiRequester().fetchRedInfo(it as ApiRequester.ResultCallback<RedInfoBean>) }

    @Suppress("UNCHECKED_CAST")
    private fun sign() = backend.reply { ApiRequester().redEnvelopRainSign("2", it as ApiRequester.ResultCallback<RedSignInfoBean>) }

    /** HomeActivity's rain tab, 红包雨. */
    private fun rainHome(): HomeActivity {
        val home = open(HomeActivity::class.java, null)
        val tabs = home.findViewById<ViewGroup>(R.id.home_tabs)!!
        (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.first { it.text == "红包雨" }.performClick()
        return home
    }

    private fun page(home: HomeActivity) = home.supportFragmentManager.findFragmentById(R.id.red_rain_page) as RedEnvelopRainFragment

    private fun dialogView(id: Int): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(id)

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun homeShowsTheAmountTheGapAndTheChances() {
        sign()
        val info = redInfo()
        val home = rainHome()
        val root = page(home).requireView()
        backend.await { text(root, R.id.money_tv) == info["red"] }
        assertEquals("离提现100元仅差${info["cha"]}元", text(root, R.id.money_desc_tv))
        assertEquals("剩余5次机会", text(root, R.id.chance_num_tv))
        assertSame(page(home).mDatabind.ruleButton, findText(root, "规则"))
    }

    /** A tall screen, so that the task list under the page's header has room. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun taskOneShowsTheAnswerTab() {
        val home = rainHome()
        val list = page(home).mDatabind.recycler
        backend.until { list.childCount > 0 }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text(it, R.id.item_title_tv).startsWith("去答题赚金币") }
        row.findViewById<View>(R.id.item_action_tv)!!.performClick()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.answer_home_page)!!.visibility)
    }

    @Test
    fun signingInThenARoundAddsTheTappedPackets() {
        val home = rainHome()
        // The envelope opens to Alipay (bound through the stand-in), the sign-in counts up, then offers the rain.
        backend.until { dialogView(R.id.red_opened_zfb) != null }
        dialogView(R.id.red_opened_zfb)!!.performClick()
        backend.until { dialogView(R.id.result_layout)?.visibility == View.VISIBLE }
        val start = redInfo()["red"].toString().toDouble()
        // Only the grab popup is open, and it shows what is left to 100 yuan with two decimals.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
        assertEquals("%.2f".format(100 - start), (dialogView(R.id.remain_money_tv) as TextView).text.toString())
        dialogView(R.id.ensure_tv)!!.performClick()
        backend.await { findText(home.window.decorView, "关闭") != null }
        findText(home.window.decorView, "关闭")!!.performClick()
        backend.until { shadowOf(home).peekNextStartedActivity() != null }
        val game = open(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity)

        // One packet tapped, one tap beside the packets (they fall at the left edge here).
        val packets = game.findViewById<RedPacketFallingView>(R.id.red_falling_view)!!
        val items = RedPacketFallingView::class.java.getDeclaredField("items").apply { isAccessible = true }
        backend.await { (items.get(packets) as List<*>).isNotEmpty() }
        val item = (items.get(packets) as List<*>).first() as RedPacketFallingView.MoveModel
        tap(packets, item.x + item.bitmap!!.width / 2f, item.y + item.bitmap!!.height / 2f)
        tap(packets, 500f, 1500f)

        // The rain ends; its result is paid after the video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        backend.until { dialogView(R.id.top_money_tv)?.let { (it as TextView).text.toString() } == "+0.01" }
        dialogView(R.id.ensure_tv)!!.performClick()
        backend.await { findText(game.window.decorView, "关闭") != null }
        findText(game.window.decorView, "关闭")!!.performClick()
        backend.until { dialogView(R.id.green_desc_tv) != null }
        assertEquals(start + 0.01, redInfo()["red"].toString().toDouble(), 0.001)
        assertEquals("已集${"%.2f".format(start + 0.01)}元", text(dialogView(R.id.green_desc_tv)!!.rootView, R.id.green_desc_tv))
    }

    private fun tap(view: View, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0))

    @Test
    fun fullEnvelopeWithdrawsAfterBindingTheCaptchaAndThePhoneCheck() {
        sign()
        backend.fillRedEnvelope()
        val home = rainHome()
        // 100 yuan: the page offers the withdrawal; Alipay is picked and bound through the stand-in.
        backend.until { (dialogView(R.id.red_notice_confirm) as? TextView)?.text?.toString() == "去提现" }
        dialogView(R.id.red_notice_confirm)!!.performClick()
        backend.until { dialogView(R.id.type2) != null }
        dialogView(R.id.confirm)!!.performClick()
        backend.until { dialogView(R.id.cancel) != null }
        dialogView(R.id.cancel)!!.performClick()
        backend.await { ShadowToast.getTextOfLatestToast() == "支付宝绑定成功" }

        // Withdrawing again: captcha, then the phone check asks the phone's state on the home. Refused: no payment,
        // the rain stays. Asked again and granted: the stand-in binds the phone, then "1" and "2"; the envelope is paid out.
        page(home).mDatabind.shareButton.performClick()
        answerPhoneState(home, PackageManager.PERMISSION_DENIED)
        assertEquals(2.0, redInfo()["is_over"]) // full, not paid
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.none { it.component != null }) // only the permission asks
        assertTrue(page(home).isVisible)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the click aspect drops taps within 500 ms
        page(home).mDatabind.shareButton.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        answerPhoneState(home, PackageManager.PERMISSION_GRANTED)
        backend.until { dialogView(R.id.type_tv) != null }
        assertEquals(3.0, redInfo()["is_over"])
    }

    private var answered: Any? = null

    /** The system's answer to the page's last request for the phone's state. */
    private fun answerPhoneState(home: HomeActivity, result: Int) {
        backend.until { shadowOf(home).lastRequestedPermission.let { it != null && it !== answered } }
        val request = shadowOf(home).lastRequestedPermission.also { answered = it }
        assertArrayEquals(arrayOf(Manifest.permission.READ_PHONE_STATE), request.requestedPermissions)
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        backend.settle()
    }

    @Test
    fun withdrawalOverTheEnvelopeIsRefused() {
        val red = sign()["uGold"]
        val home = rainHome()
        backend.await { text(page(home).requireView(), R.id.money_tv) == red }
        page(home).mViewModel.requestWithdrawWith("100.00", "red", "1", "2", "2")
        backend.await { ShadowToast.getTextOfLatestToast() == "余额不足，当前红包${red}元" }
        assertEquals(0.0, redInfo()["is_over"])
    }

    @Test
    fun dialogButtonRunsThroughItsClosureAndAQuickSecondTapIsDropped() {
        sign()
        // Without a stored rain time the round ends at once; its result offers the paying video.
        val game = open(BaseReplaceFragmentActivity::class.java, BaseReplaceFragmentActivity.newIntent(RedEnvelopRainFallingFragment(), null))
        backend.until { dialogView(R.id.ensure_tv) != null }
        val button = dialogView(R.id.ensure_tv)!!
        button.performClick()
        button.performClick()
        backend.await { findText(game.window.decorView, "关闭") != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val decor = game.window.decorView as ViewGroup
        assertEquals(1, (0 until decor.childCount).count { findText(decor.getChildAt(it), "关闭") != null })
    }
}
