/*
 * Opens RedHomeDialog twice, each time from a new activity through open. Confirm must run the
 * callback and close the dialog. On the second dialog, close must dismiss it without calling the
 * callback again, so the counter stays at 1.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.os.Looper
import android.view.View
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RedHomeDialogTest {
    private fun open(onConfirm: () -> Unit): RedHomeDialog {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // as RedHomeFragment opens it
        val dialog = RedHomeDialog(activity, onConfirm)
        // Only the setup that asCustom gives the dialog is used. The chain's result is dropped,
        // and the dialog is shown through its own show().
        XPopup.Builder(activity).asCustom(dialog)
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun confirmClosesAndStartsTheRainWhileCloseOnlyCloses() {
        var started = 0
        val dialog = open { started++ }
        dialog.findViewById<View>(R.id.confirmIv)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, started)
        assertFalse(dialog.isShow)

        val other = open { started++ }
        assertTrue(other.isShow)
        other.findViewById<View>(R.id.closeIv)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Still 1, since the close icon must not run the confirm callback.
        assertEquals(1, started)
        assertFalse(other.isShow)
    }
}
