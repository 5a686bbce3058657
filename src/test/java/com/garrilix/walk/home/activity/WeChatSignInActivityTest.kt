/*
 * Drives the app's launch into the sign-in screen and checks three outcomes of tapping its sign-in
 * entry: a finished sign-in that leaves HomeActivity open, stores a flag and marks the profile
 * bound; a money amount taken from data the backend already holds; and a refusal when the
 * agreement must be ticked first. Every test goes through start(), which launches HomeActivity
 * from the package's launch intent and waits on the backend rule until HomeActivity starts another
 * activity. It then builds the sign-in page from that exact intent, so any extras HomeActivity put
 * in reach it.
 */
package com.garrilix.walk.home.activity

import android.view.View
import android.widget.TextView
import backend.BackendRule
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.walk.DpRewardData
import com.garrilix.walk.R
import com.garrilix.walk.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ApiRequester
import unnamed.SpHelper

/** The start shows the WeChat sign-in before HomeActivity until a sign-in has succeeded. */
@RunWith(RobolectricTestRunner::class)
class WeChatSignInActivityTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Set only by start(), so a test can later check that HomeActivity itself is not finishing
     * after the sign-in closes.
     */
    private lateinit var home: HomeActivity

    private fun start(): WeChatSignInActivity {
        val app = RuntimeEnvironment.getApplication()
        // The package's launch intent is used instead of a bare one, so HomeActivity is started
        // the way the system starts the app.
        home = Robolectric.buildActivity(HomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The sign-in opens once the configuration has come.
        backend.await { shadowOf(home).peekNextStartedActivity() != null }
        // Reading nextStartedActivity consumes the intent, so a later read on home sees only
        // activities started after this one.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(WeChatSignInActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(WeChatSignInActivity::class.java, started).setup().get()
    }

    @Test
    fun wechatSignInEndsOnHomeWithTheBindStored() {
        val signIn = start()
        signIn.findViewById<View>(R.id.llWechat)!!.performClick()
        // WeChat answers to the app's WXEntryActivity with the auth code.
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(signIn).nextStartedActivity).setup()
        // The auth code goes through the backend before the page finishes, so the wait polls the
        // backend rule rather than only the looper.
        backend.await { signIn.isFinishing }
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast())
        assertTrue(SpHelper.getBoolean("IS_SPLASH_WECHAT_SIGN_IN"))
        assertFalse(home.isFinishing)
        // The bind is checked on the backend side by loading the profile through the same
        // ApiRequester the app uses, not from local storage.
        assertEquals(1.0, backend.reply { ApiRequester().loadProfile(it) }["bind_wx"])
    }

    @Test
    fun signInShowsTheUsersMoneyFromTheConfiguration() {
        // One reward paid on the backend before the app starts, so the configuration that start()
        // waits for already carries 0.10.
        backend.reply { ApiRequester().payDpReward(it as ApiRequester.ResultCallback<DpRewardData>) }
        assertEquals("0.10", start().findViewById<TextView>(R.id.textView5)!!.text.toString())
    }

    @Test
    fun signInWithoutTheAgreementIsRefused() {
        // The flag is global; the finally block puts it back so later tests in the same process
        // start from the default.
        AppHolder.showProtocol = true
        try {
            val signIn = start()
            signIn.findViewById<View>(R.id.llWechat)!!.performClick()
            assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast())
            // Null shows that the refused tap started no activity at all.
            assertNull(shadowOf(signIn).nextStartedActivity)
        } finally {
            AppHolder.showProtocol = false
        }
    }
}
