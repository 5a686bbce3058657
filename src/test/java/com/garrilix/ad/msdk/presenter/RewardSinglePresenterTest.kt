package com.garrilix.ad.msdk.presenter

import backend.BackendRule
import com.garrilix.common.bean.GoldBean
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
                did = ((result as Map<*, *>)["id"] as Number).toLong().toString()
            }

            override fun onFailed(onServer: Boolean, code: Int, msg: String?) {}
        })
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
        backend.await { doubled != null }
        assertEquals(100, doubled!!.gold)
        assertEquals(200, doubled!!.user_gold)

        presenter.requestDoubleReward()
        backend.await { error != null }
        assertEquals("奖励已翻倍", error)
    }
}
