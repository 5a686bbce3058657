/*
 * Exercises RewardSinglePresenter against the backend rule and the mediation SDK. The first test
 * records a red envelope through ApiRequester and hands its id to the presenter. It then follows
 * the video to a doubled reward and checks that a second double is refused. The second test makes
 * every load fail and lets the show time out. Each test first waits out the shared click window.
 */
package com.garrilix.ad.msdk.presenter

import android.os.Looper
import backend.BackendRule
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.garrilix.common.bean.GoldBean
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ApiRequester
import unnamed.RewardListener

@RunWith(RobolectricTestRunner::class)
class RewardSinglePresenterTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun doubleGoldVideoPaysTheRewardOnceMore() {
        waitRewardClickWindow()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // A reward to double: the walk page's red envelope, whose record id is the did.
        var did: String? = null
        ApiRequester().postStepRecord("red_envelope", emptyMap(), object : ApiRequester.ResultCallback<Any?> {
            override fun onSuccess(result: Any?, code: Int, msg: String?) {
                // The record's id arrives as a JSON number, so it is read as Number and turned
                // into a whole-number string; a value of 7.0 becomes "7".
                did = ((result as Map<*, *>)["id"] as Number).toLong().toString()
            }

            override fun onFailed(onServer: Boolean, code: Int, msg: String?) {}
        })
        // The record call is asynchronous, so the presenter is set up only after its id has
        // arrived.
        backend.await { did != null }

        val presenter = RewardSinglePresenter.getInstance(activity)
        var doubled: GoldBean? = null
        var error: String? = null
        presenter.setRewardParams(3, "", did)
        presenter.setRewardListener(object : RewardListener {
            override fun onError(msg: String) {
                error = msg
            }

            override fun onDoubleReward(goldBean: GoldBean, type: String) {
                doubled = goldBean
            }
        })
        idle()
        presenter.showRewardVideo(2000, activity)
        idle()
        findText(activity.window.decorView, "关闭")!!.performClick()
        // The double arrives over the network after the close, so the backend rule is awaited
        // rather than the looper simply idled.
        backend.await { doubled != null }
        // The reward adds 100 gold, and the user's total after it is 200.
        assertEquals(100, doubled!!.gold)
        assertEquals(200, doubled!!.user_gold)

        // A second request for the same record is refused, and the refusal reaches the listener
        // through onError.
        presenter.requestDoubleReward()
        backend.await { error != null }
        assertEquals("奖励已翻倍", error)
    }

    @Test
    fun videoThatFailsToLoadGivesUpAndTellsTheWaitingUser() {
        waitRewardClickWindow()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val presenter = RewardSinglePresenter.getInstance(activity)
        idle()
        // A show uses up the ad the presenter holds, and the presenter loads no other until asked.
        presenter.showRewardVideo(11001, activity)
        idle()
        findText(activity.window.decorView, "关闭")!!.performClick()

        // The first show used up the click window, so it is waited out again before the failing
        // show.
        waitRewardClickWindow()
        // Three tries for the page's request, and three for the reload of the first show's 20 s timeout.
        repeat(6) { GMMediationAdSdk.failNextLoad() }
        presenter.showRewardVideo(11001, activity)
        idle()
        // With every load failing, no ad view appears.
        assertNull(findText(activity.window.decorView, "关闭"))
        // 21 seconds passes the 20 s timeout, after which the presenter gives up and shows its
        // waiting toast.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(21))
        assertEquals("正在加载视频，请稍等", ShadowToast.getTextOfLatestToast())
    }
}
