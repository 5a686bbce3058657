/*
 * Checks AnswerHomeSignInDialog's grid before and after a new user signs in. The list is loaded
 * through an AnswerHomeViewModel first, since open() builds each dialog from answerSignInResult
 * and fails on null. After signing in, the list is requested again and a new dialog is built from
 * it, so the second check reads the reloaded rows.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView
import backend.BackendRule
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.walk.home.activity.HomeActivity
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sign-in strip (AnswerSignInAdapter) in the home's sign-in dialog; signing in marks today's row. */
@RunWith(RobolectricTestRunner::class)
class AnswerHomeSignInDialogTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun signsInTodayAndMarksTheRow() {
        val vm = AnswerHomeViewModel()
        vm.requestAnswerSignInList()
        backend.await { vm.answerSignInResult.value != null }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val first = open(activity, vm)
        // For a new user, row 0 is day 1, drawn in white, without the signed mark and still
        // enabled.
        val today = first.getChildAt(0)
        assertEquals("第1天", today.findViewById<TextView>(R.id.tv_day)!!.text.toString())
        assertEquals(activity.getColor(R.color.white), today.findViewById<TextView>(R.id.tv_day)!!.currentTextColor)
        assertEquals(View.GONE, today.findViewById<View>(R.id.iv_sign_success)!!.visibility)
        assertTrue(today.findViewById<View>(R.id.cl_main)!!.isEnabled)

        // performItemClick drives the GridView's item listener, which asks the view model to sign
        // in.
        first.performItemClick(today, 0, 0)
        backend.await { vm.signInResult.value != null }
        assertEquals(1, vm.signInResult.value!!.day)

        vm.requestAnswerSignInList()
        // The wait is on the reloaded row 0 being signed, not just on any reply arriving.
        backend.await { vm.answerSignInResult.value!!.daily_gold!![0].is_signed == 1 }
        val signed = open(activity, vm).getChildAt(0)
        assertEquals(View.VISIBLE, signed.findViewById<View>(R.id.iv_sign_success)!!.visibility)
        // A signed row shows its mark and is disabled, and the next row's day label is drawn in
        // color_896433.
        assertFalse(signed.findViewById<View>(R.id.cl_main)!!.isEnabled)
        assertEquals(activity.getColor(R.color.color_896433), open(activity, vm).getChildAt(1).findViewById<TextView>(R.id.tv_day)!!.currentTextColor)
    }

    /** As AnswerHomeFragment.showSignInDialog opens it. */
    private fun open(activity: HomeActivity, vm: AnswerHomeViewModel): GridView {
        val popup = XPopup.Builder(activity).maxWidth(1000)
            .asCustom(AnswerHomeSignInDialog(activity, vm, vm.answerSignInResult.value!!.daily_gold))
        popup.show()
        // Idling the main looper lets the popup finish showing and bind its grid before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle()
        return popup.findViewById(R.id.gv_sign_in)!!
    }
}
