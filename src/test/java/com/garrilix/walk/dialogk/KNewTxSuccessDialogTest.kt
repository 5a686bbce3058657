/*
 * Feeds a successful WithdrawResult straight into NewHomeStepFragment.handleWithdrawResult and
 * checks the success dialog it shows. The money is prefixed with a plus, so "0.30" shows as
 * "+0.30". With isShowCalendarRemind set, the first tap on the button only changes its text and
 * keeps the dialog open, and the second tap closes it. closeHome runs the controller down after
 * each test.
 */
package com.garrilix.walk.dialogk

import android.view.ViewGroup
import android.widget.TextView
import backend.BackendRule
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class KNewTxSuccessDialogTest {
    @get:Rule
    val backend = BackendRule()

    private val home = Robolectric.buildActivity(HomeActivity::class.java)

    @After
    fun closeHome() {
        home.pause().stop().destroy()
    }

    @Test
    fun paidWithdrawalFirstTapAsksForTheReminderSecondGoesOn() {
        // Tab index 1 is tapped so the new home step page is the visible one before its fragment
        // is looked up by id.
        home.setup().get().findViewById<ViewGroup>(R.id.home_tabs)!!.getChildAt(1).performClick()
        val page = home.get().supportFragmentManager.findFragmentById(R.id.new_home_step_page) as NewHomeStepFragment
        page.handleWithdrawResult(true, WithdrawResult().apply {
            money = "0.30"
            withdraw_tips = "成功提现0.30元"
            isShowCalendarRemind = true
        })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("+0.30", dialog.findViewById<TextView>(R.id.moneyTv)!!.text.toString())
        val button = dialog.findViewById<TextView>(R.id.submitBtnTv)!!
        assertEquals("提醒我明日签到", button.text.toString())

        button.performClick()
        assertEquals("继续赚钱", button.text.toString())
        assertTrue(dialog.isShowing)
        button.performClick()
        assertFalse(dialog.isShowing)
    }
}
