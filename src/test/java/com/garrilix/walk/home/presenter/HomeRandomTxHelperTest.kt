/*
 * Runs the random withdrawal of the step page's cash slot through its whole chain: the amount
 * popup, a reward video, a binding step, a denied phone permission that sends the user to the SMS
 * page, and the code check. openSmsCheck() walks that chain with tap(), which waits until a
 * showing dialog holds the text and then clicks it. It returns the SMS popup's view model once the
 * backend has answered the send-code request, and check() then types a code and confirms. Real
 * sleeps sit between taps because the page and the popup drop taps that come too soon after
 * another.
 */
package com.garrilix.walk.home.presenter

import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import backend.BackendRule
import com.garrilix.ad.msdk.presenter.findText
import com.garrilix.ad.msdk.presenter.idle
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.walk.R
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ApiRequester
import unnamed.ResultHandler

/** The random withdrawal from the new home page's cash slot. */
@RunWith(RobolectricTestRunner::class)
class HomeRandomTxHelperTest {
    @get:Rule
    val backend = BackendRule()

    private val home = Robolectric.buildActivity(HomeActivity::class.java)
    /**
     * Set in openSmsCheck() when the SMS page is built, so close() can tear it down before the
     * home activity.
     */
    private var auth: ActivityController<MessageAuthActivity>? = null
    private lateinit var page: View

    @After
    fun close() {
        auth?.pause()?.stop()?.destroy()
        home.pause().stop().destroy()
    }

    private fun layout() = page.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /**
     * Only dialogs still showing count, so a dismissed popup with the same text never matches.
     */
    private fun shown(text: String): View? = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .firstNotNullOfOrNull { findText(it.window!!.decorView, text) }

    private fun tap(text: String) {
        backend.await { shown(text) != null }
        shown(text)!!.performClick()
    }

    /**
     * The cash slot's popups, the reward video and the Alipay binding; the phone permission is refused, so the
     * one-click check fails and the SMS page opens. Returns its popup's view model, once the code is sent.
     */
    private fun openSmsCheck(): AnswerHomeViewModel {
        val activity = home.setup().get()
        activity.findViewById<ViewGroup>(R.id.home_tabs)!!.getChildAt(1).performClick()
        page = activity.findViewById(R.id.new_home_step_page)!!
        // The page is laid out on every poll so the cash task text gets bound.
        backend.await { layout(); page.findViewById<TextView>(R.id.cash_task_tv)!!.text.isNotEmpty() }
        Thread.sleep(1001) // the header drops taps within 1 s of any earlier one
        page.findViewById<View>(R.id.task_lay_right_top)!!.performClick()
        // The slot's popup shows the 0.30 amount before anything in it is tapped.
        assertTrue(shown("0.30元") != null)
        tap("立即提现")
        tap("看视频立即到账")
        // Runs pending main-thread work so the video's close text exists when it is looked up
        // without a wait.
        idle()
        findText(activity.window.decorView, "关闭")!!.performClick()
        tap("去绑定")
        // Waits for the binding step to ask for a permission, then answers with every requested
        // permission denied.
        backend.await { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // Read from the application shadow, which sees activities started from any context.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MessageAuthActivity::class.java.name, started.component!!.className)
        val smsPage = Robolectric.buildActivity(MessageAuthActivity::class.java, started).also { auth = it }.setup().get()
        // ViewModelProvider keyed on the SMS activity returns the instance that page already
        // holds.
        val vm = ViewModelProvider(smsPage)[AnswerHomeViewModel::class.java]
        backend.await { shown("获取验证码") != null }
        ShadowDialog.getLatestDialog().findViewById<EditText>(com.garrilix.answer.R.id.et_phone)!!.setText("13800000000")
        Thread.sleep(900) // the popup drops taps within 800 ms of any earlier one
        tap("获取验证码")
        // Once set, sendCodeResult carries the code the backend sent, which the tests type back.
        backend.await { vm.sendCodeResult.value != null }
        // Keeps the next tap, made by the caller through check(), outside the popup's 800 ms
        // window.
        Thread.sleep(900)
        return vm
    }

    private fun check(code: String) {
        ShadowDialog.getLatestDialog().findViewById<EditText>(com.garrilix.answer.R.id.et_code)!!.setText(code)
        tap("确定")
    }

    @Test
    fun cashSlotWithdrawsOnceThroughVideoBindingSmsCheckAndCaptcha() {
        check(openSmsCheck().sendCodeResult.value!!.code!!)
        // Checked: the SMS page closes, the stand-in checks ("1") and pays ("2"), and the success popup shows.
        backend.await { shown("0.30") != null }
        assertTrue(auth!!.get().isFinishing)
        assertTrue(shown("0.30元") == null)
        // Paid once: the stand-in refuses a second withdrawal today.
        var refused: String? = null
        // A second withdrawal asked directly through the API; the error message that reaches the
        // handler shows the daily limit.
        ApiRequester().postStepRecord("random_tx", mapOf("w_type" to "1"), ResultHandler<Any>({}, { refused = it.errMsg }))
        backend.await { refused != null }
        assertEquals("今日领取已达上限，请明日再来~", refused)
    }

    @Test
    fun wrongSmsCodeIsRefusedAndTheCheckStays() {
        val code = openSmsCheck().sendCodeResult.value!!.code!!
        // Picks a six-digit code that is sure to differ from the one sent.
        check(if (code == "000000") "000001" else "000000")
        backend.await { ShadowToast.getTextOfLatestToast() == "验证失败，请重新验证!" }
        // After the refusal the SMS page stays open, and both the confirm popup and the amount
        // popup are still showing.
        assertFalse(auth!!.get().isFinishing)
        assertTrue(shown("确定") != null)
        assertTrue(shown("0.30元") != null)
    }
}
