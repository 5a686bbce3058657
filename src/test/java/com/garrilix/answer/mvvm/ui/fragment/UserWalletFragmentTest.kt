package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import com.garrilix.ad.msdk.presenter.findText
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.common.bean.walk.DpRewardData
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.withdraw.NewWithDrawDataActivity
import com.garrilix.walk.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ApiRequester
import unnamed.ResultHandler

/** The MVVM wallet from its host BaseReplaceFragmentActivity, on the backend stand-in's levels. */
@RunWith(RobolectricTestRunner::class)
class UserWalletFragmentTest {
    @get:Rule
    val backend = BackendRule()

    private fun balance(activity: Activity) = activity.findViewById<TextView>(R.id.tv_withdrawAble_num)!!.text.toString()

    /** The wallet as the answer home opens it, once its levels are listed. */
    private fun wallet(): ActivityController<BaseReplaceFragmentActivity> {
        val page = backend.open(BaseReplaceFragmentActivity::class.java, BaseReplaceFragmentActivity.newIntent(UserWalletFragment(), null))
        backend.until { rules(page.get()).adapter!!.itemCount == 3 }
        return page
    }

    private fun rules(activity: Activity) = activity.findViewById<RecyclerView>(R.id.rv_task)!!

    private fun tapRule(activity: Activity, at: Int) {
        rules(activity).findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.stv_status_btn)!!.performClick()
    }

    /**
     * A rule tap before sign-up offers the challenge; signed up, the level withdraws once through WeChat binding, phone,
     * captcha, "1", the reward video (the user's first withdrawal asks for one) and "2".
     */
    @Test
    fun signedUpTheLevelIsPaidOnceThroughTheChain() {
        var paid = 0
        repeat(3) { ApiRequester().payDpReward(ResultHandler<DpRewardData>({ paid++ })) } // 0.30 earned
        backend.await { paid == 3 }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS)
        val page = wallet()
        val activity = page.get()
        assertEquals("0.30", balance(activity))
        tapRule(activity, 0)
        backend.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.tv_signup)!!.performClick()
        backend.until { shadowOf(activity).peekNextStartedActivity()?.component?.className == AnswerQYActivity::class.java.name }
        shadowOf(activity).nextStartedActivity
        page.pause().resume() // back from the challenge: the levels reload, now open
        backend.until { (rules(activity).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.stv_status_btn)?.text) == "提现" }

        Thread.sleep(701) // the phone check drops calls within 700 ms (wall clock) of an earlier one
        tapRule(activity, 0)
        backend.until { shadowOf(activity).peekNextStartedActivity() != null }
        backend.open(WXEntryActivity::class.java, shadowOf(activity).nextStartedActivity) // WeChat answers with the auth code
        backend.until { findText(activity.window.decorView, "关闭") != null }
        assertEquals("0.30", balance(activity)) // stage "2" waits for the video
        findText(activity.window.decorView, "关闭")!!.performClick()
        backend.until { balance(activity) == "0.00" }
        val done = ShadowDialog.getLatestDialog()
        assertEquals("成功提现0.30元", done.window!!.decorView.findViewById<TextView>(R.id.tv_tips)!!.text.toString())
        var records = -1
        ApiRequester().loadHistory(ResultHandler<Map<String, Any>>({ records = (it!!["list"] as List<*>).size }))
        backend.await { records >= 0 }
        assertEquals(1, records)
    }

    /** A level over the balance is refused on the page, with nothing asked of the server; the records' link opens their page. */
    @Test
    fun aLevelOverTheBalanceIsRefused() {
        backend.signUp()
        val activity = wallet().get()
        assertEquals("0.00", balance(activity))
        tapRule(activity, 0)
        assertEquals("账户余额不足\n无法提现", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        activity.findViewById<View>(R.id.tv_withdraw_detail)!!.performClick() // the withdrawal records' route
        assertEquals(NewWithDrawDataActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Routine play (the passed challenge's money claimed) with no lives: a level's tap offers the energy, not the sign-up. */
    @Test
    fun inRoutinePlayWithNoLivesALevelOpensTheEnergyDialog() {
        backend.routinePlay()
        backend.spendLives()
        val activity = wallet().get()
        tapRule(activity, 0)
        backend.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertNotNull(dialog.findViewById<View>(R.id.tv_free))
        assertNull(dialog.findViewById<View>(R.id.tv_signup))
    }
}
