/*
 * Shows the withdraw-success dialog on a plain Activity through NewWithdrawSuccessDialog.show and
 * finds it with ShadowDialog.getLatestDialog. The amount argument must appear in tv_money. Tapping
 * btn_confirm must run the callback once and close the dialog.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NewWithdrawSuccessDialogTest {
    @Test
    fun showsTheAmountAndTheBoundConfirmButtonClosesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var closed = 0
        // as the home page shows it after the 1-yuan withdrawal
        NewWithdrawSuccessDialog.show(activity, "1", 4, 0) { closed++ }
        shadowOf(Looper.getMainLooper()).idle()
        // getLatestDialog returns the most recently shown dialog, so showing any other dialog
        // between show and this line would make the test read the wrong one.
        val dialog = ShadowDialog.getLatestDialog()
        val popup = dialog.window!!.decorView
        assertEquals("1", popup.findViewById<TextView>(R.id.tv_money)!!.text.toString())
        popup.findViewById<View>(R.id.btn_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, closed)
        assertFalse(dialog.isShowing)
    }
}
