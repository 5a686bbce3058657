/*
 * Opens a fresh RedFallResultAdDialog twice with a default OldRedFallInfoBean, tapping the close
 * icon the first time and the right lottie button the second. Each tap must dismiss its dialog.
 * The callback values collected across both rounds must be 0 then 1, in that order.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.os.Looper
import android.view.View
import com.garrilix.common.bean.OldRedFallInfoBean
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RedFallResultAdDialogTest {
    @Test
    fun closeEndsTheRoundAndTheRightButtonAsksForTheAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val actions = ArrayList<Int>()
        // The order of this list sets the expected result: close_iv must report 0 and lottie_right
        // must report 1.
        for (button in listOf(R.id.close_iv, R.id.lottie_right)) {
            // as RedEnvelopRainFallingFragment opens it
            val dialog = RedFallResultAdDialog(activity, OldRedFallInfoBean()) { actions.add(it) }
            XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(dialog).show()
            shadowOf(Looper.getMainLooper()).idle()
            dialog.findViewById<View>(button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isShow)
        }
        assertEquals(listOf(0, 1), actions)
    }
}
