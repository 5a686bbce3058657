/*
 * Shows two withdraw popups through XPopup on a home activity that is built lazily for each test
 * instance. The main looper is idled after each show so the popup's views exist before they are
 * clicked. Each test then checks what the popup hands back to its callback.
 */
package com.common.withdraw.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.common.withdraw.R
import com.garrilix.walk.home.activity.HomeActivity
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The withdraw popups, opened as the withdraw flow opens them. */
@RunWith(RobolectricTestRunner::class)
class WithdrawDialogsTest {
    private val activity by lazy { Robolectric.buildActivity(HomeActivity::class.java).setup().get() }

    @Test
    fun bindPopupNamesTheAccountAndHandsBackItsPayType() {
        var bind = 0
        // Pay type 2 selects the title checked below. It is also the value the callback receives
        // when cancel is clicked.
        val popup = XPopup.Builder(activity).asCustom(PayBindDialog(activity, 2, { bind = it })).also { it.show() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("支付宝打款失败", popup.findViewById<TextView>(R.id.title)!!.text.toString())
        popup.findViewById<View>(R.id.cancel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, bind)
        assertFalse(popup.isShow)
    }

    @Test
    fun payTypeChooserSendsTheChosenTypeAndZeroOnClose() {
        val chosen = ArrayList<Int>()
        // show() returns the popup view itself, so its children can be found on it directly.
        val chooser = XPopup.Builder(activity).asCustom(WithdrawSelectPayTypeDialog(activity, 1.0) { chosen.add(it) }).show()
        shadowOf(Looper.getMainLooper()).idle()
        chooser.findViewById<View>(R.id.type1)!!.performClick()
        // Choosing type1 and then confirming sends 1 to the callback.
        chooser.findViewById<View>(R.id.confirm)!!.performClick()
        val closed = XPopup.Builder(activity).asCustom(WithdrawSelectPayTypeDialog(activity, 1.0) { chosen.add(it) }).show()
        shadowOf(Looper.getMainLooper()).idle()
        // A second chooser closed without a choice sends 0. Both popups share one list, so it
        // holds their values in the order they were sent.
        closed.findViewById<View>(R.id.close)!!.performClick()
        assertEquals(listOf(1, 0), chosen)
    }
}
