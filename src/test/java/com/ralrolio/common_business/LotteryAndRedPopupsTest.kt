/*
 * Three tests build the zfb lottery's close and withdraw-success popups and the red rain's
 * withdraw dialog with XPopup on one HomeActivity. They click each popup's buttons, then check
 * what its callback received and that it has closed. After every show and click the main looper is
 * idled, so that its queued work runs before views or isShow are read.
 */
package com.ralrolio.common_business

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garrilix.walk.home.activity.HomeActivity
import com.lxj.xpopup.XPopup
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryCloseDialog
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryWithdrawSuccessDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedWithdrawDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The popups of the zfb lottery and of the red rain, shown as their callers build them. */
@RunWith(RobolectricTestRunner::class)
class LotteryAndRedPopupsTest {

    /**
     * Built on first use with setup(), so the activity is already resumed when a popup is shown on
     * it.
     */
    private val activity by lazy { Robolectric.buildActivity(HomeActivity::class.java).setup().get() }

    /**
     * Runs every task queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun closeDialogReportsLeaveAndTryAgain() {
        val choices = mutableListOf<Int>()
        // A new popup is needed for the second choice, because the confirm click closes this one.
        val leave = XPopup.Builder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(false)
            .asCustom(NineLotteryCloseDialog(activity) { choices += it }).show()
        idle()
        leave.findViewById<View>(R.id.confirm_button)!!.performClick()
        val again = XPopup.Builder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(false)
            .asCustom(NineLotteryCloseDialog(activity) { choices += it }).show()
        idle()
        again.findViewById<View>(R.id.cancel_button)!!.performClick()
        idle()
        // The confirm button reports 0 and the cancel button reports 1, in the order of the
        // clicks.
        assertEquals(listOf(0, 1), choices)
        assertFalse(leave.isShow || again.isShow)
    }

    @Test
    fun withdrawSuccessShowsTheMoneyAndReportsEveryDismissal() {
        var closed = 0
        val popup = XPopup.Builder(activity).dismissOnTouchOutside(true).dismissOnBackPressed(true)
            .asCustom(NineLotteryWithdrawSuccessDialog(activity, "0.30") { closed++ }).show()
        idle()
        assertEquals("0.30", popup.findViewById<TextView>(R.id.money_text)!!.text.toString())
        popup.findViewById<View>(R.id.close_button)!!.performClick()
        idle()
        // One click on close_button gives exactly one call to the dismissal callback.
        assertEquals(1, closed)
        assertFalse(popup.isShow)
    }

    @Test
    fun redWithdrawDialogShowsTheAccountIconAndReportsTheChoice() {
        val choices = mutableListOf<Int>()
        val popup = RedWithdrawDialog(activity, 2) { choices += it }
        // asCustom is given the popup made above, and then show() is called on that popup itself,
        // not on the builder's result.
        XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup)
        popup.show()
        idle()
        val typeTv = popup.findViewById<TextView>(R.id.type_tv)
        // Index 0 of compoundDrawablesRelative is the start drawable, where the dialog puts the
        // account icon for type 2.
        assertNotNull(typeTv!!.compoundDrawablesRelative[0])
        assertTrue(popup.isShow)
        popup.findViewById<View>(R.id.ensure_tv)!!.performClick()
        idle()
        // The ensure button reports 1 before the dialog closes.
        assertEquals(listOf(1), choices)
        assertFalse(popup.isShow)
    }
}
