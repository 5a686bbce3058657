/*
 * Shows the logout-success popup from a real HomeActivity and reads its title and hidden cancel
 * button from its own view. It then sends a back key press, which must leave the popup open. Last,
 * it taps confirm, which must run the callback once and close both the popup and its dialog
 * window.
 */
package com.garrilix.jxcd.ui.dialog

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.common.setting.R
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LogOutSuccessDialogTest {
    @Test
    fun showsInItsWindowIgnoresBackAndClosesOnConfirm() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var confirmed = 0
        val popup = LogOutSuccessDialog(activity) { confirmed++ }.show()
        // Drains the paused main looper so any work queued while showing has run before the
        // popup's state is read.
        shadowOf(Looper.getMainLooper()).idle()

        val window = popup.dialog
        assertTrue(popup.isShow && window.isShowing)
        assertEquals("注销成功", popup.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals(View.GONE, popup.findViewById<View>(R.id.tv_cancel)!!.visibility)

        // The popup is built not to close on the back key.
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(popup.isShow && window.isShowing)

        popup.findViewById<View>(R.id.tv_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The counter must be exactly 1, so a confirm tap that ran the callback twice would fail
        // here.
        assertEquals(1, confirmed)
        assertFalse(popup.isShow || window.isShowing)
    }
}
