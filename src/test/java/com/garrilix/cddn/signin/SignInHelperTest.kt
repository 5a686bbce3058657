/*
 * Walks the daily sign-in end to end on a HomeActivity that each test sets up and close tears
 * down. The path runs from the battery tab's sign-in entry through the sign-in dialog, a reward
 * video and account binding to the success popup that shows the day's money. shown and tap find
 * dialog buttons by their visible text, and tap first waits for a showing dialog to hold that
 * text. A final direct postStepRecord call checks that the server now refuses a second sign-in
 * that day.
 */
package com.garrilix.cddn.signin

import android.Manifest
import android.view.View
import android.view.ViewGroup
import backend.BackendRule
import com.garrilix.ad.msdk.presenter.findText
import com.garrilix.ad.msdk.presenter.idle
import com.garrilix.ad.msdk.presenter.waitRewardClickWindow
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ApiRequester
import unnamed.ResultHandler

/** The daily sign-in from the battery page's entry. */
@RunWith(RobolectricTestRunner::class)
class SignInHelperTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Only built here; the test calls setup, and close pauses, stops and destroys it after the
     * test.
     */
    private val home = Robolectric.buildActivity(HomeActivity::class.java)

    @After
    fun close() {
        home.pause().stop().destroy()
    }

    /**
     * Looks only through dialogs still showing and returns the first view carrying the text, or
     * null when none does.
     */
    private fun shown(text: String): View? = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .firstNotNullOfOrNull { findText(it.window!!.decorView, text) }

    private fun tap(text: String) {
        // Waits first, because each dialog appears asynchronously after the previous click.
        backend.await { shown(text) != null }
        shown(text)!!.performClick()
    }

    @Test
    fun signsOnceAndPaysTheDaysMoneyThroughVideoBindingPhoneCheckAndCaptcha() {
        waitRewardClickWindow()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS)
        val activity = home.setup().get()
        // The helper is one per process and registers once; BackendRule gives each test a fresh EventBus.
        if (!EventBus.getDefault().isRegistered(SignInHelper.getInstance())) EventBus.getDefault().register(SignInHelper.getInstance())
        // Child 2 of home_tabs is the battery tab, whose page holds the tool_sign_in entry.
        activity.findViewById<ViewGroup>(R.id.home_tabs)!!.getChildAt(2).performClick()
        activity.findViewById<View>(R.id.tool_sign_in)!!.performClick()
        backend.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.signInBtn) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.signInBtn)!!.performClick()
        tap("看视频立即到账")
        idle()
        findText(activity.window.decorView, "关闭")!!.performClick()
        tap("去绑定")
        // Alipay bound, the one-click phone check and the captcha passed: the stand-in checks ("1"), then signs and pays
        // ("2") day 1's money, which the success popup shows.
        backend.await { shown("0.10") != null }
        // Stays null until the failure callback runs, so the await below ends only on the server's
        // refusal message.
        var refused: String? = null
        // A second sign-in request sent straight through ApiRequester. Its error message is
        // captured to show that the day is already signed.
        ApiRequester().postStepRecord("sign_tx", mapOf("w_type" to "1"), ResultHandler<Any>({}, { refused = it.errMsg }))
        backend.await { refused != null }
        assertEquals("今日已签到", refused)
    }
}
