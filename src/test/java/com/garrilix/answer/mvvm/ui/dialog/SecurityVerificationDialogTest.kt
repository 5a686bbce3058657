package com.garrilix.answer.mvvm.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.EditText
import backend.BackendRule
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.walk.home.activity.HomeActivity
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** answer J5: phone and SMS code typed into the dialog bind the phone on the backend. */
@RunWith(RobolectricTestRunner::class)
class SecurityVerificationDialogTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun sendsCodeThenBindsPhone() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val vm = AnswerHomeViewModel()
        // As AnswerHomeFragment.showSecurityDialog builds it.
        val popup = XPopup.Builder(activity).Ḳ(true).ଌ(true).asCustom(SecurityVerificationDialog(activity, vm))
        popup.ᛞ()
        shadowOf(Looper.getMainLooper()).idle()

        popup.findViewById<EditText>(R.id.et_phone)!!.setText("13800000000")
        // ClickThrottle's window is app-wide: a tap of an earlier test in this JVM must be over 800 ms old.
        Thread.sleep(900)
        popup.findViewById<View>(R.id.stv_get_code)!!.performClick()
        backend.await { vm.sendCodeResult.value != null }
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.tv_count_down_num)!!.visibility)

        // The user types the code: longer than the 800 ms in which ClickThrottle drops a second tap.
        Thread.sleep(900)
        popup.findViewById<EditText>(R.id.et_code)!!.setText(vm.sendCodeResult.value!!.code)
        popup.findViewById<View>(R.id.tv_verify_confirm)!!.performClick()
        backend.await { vm.bindMobileResult.value != null }
        assertTrue(vm.bindMobileResult.value!!)
        vm.requestAnswerHome()
        backend.await { vm.answerHome.value?.data != null }
        assertTrue(vm.answerHome.value!!.data!!.bind_phone!!)
    }
}
