/*
 * Binds an Alipay account for the test user and loads the answer home data. It then shows
 * SelectWithdrawWayDialog and checks the Alipay tick and the result of confirming.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import backend.BackendRule
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.network.ApiService
import com.garrilix.walk.home.activity.HomeActivity
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ResultHandler

/** With Alipay bound the dialog ticks Alipay, and confirming asks the backend for an Alipay withdrawal. */
@RunWith(RobolectricTestRunner::class)
class SelectWithdrawWayDialogTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun boundAlipayIsChosenAndSent() {
        var bound = false
        // A bare ViewModel gives the requester a scope. The handler's success branch sets bound
        // and its failure branch does nothing, so a refused bind leaves the await below
        // unsatisfied.
        ApiService.requester(object : ViewModel() {}).bindAlipayAccount("u", "open", "auth",
            ResultHandler<BaseRequestModel>({ bound = true }, {}))
        backend.await { bound }
        val vm = AnswerHomeViewModel()
        vm.requestAnswerHome()
        // The dialog is built only after answerHome has data.
        backend.await { vm.answerHome.value?.data != null }

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val popup = XPopup.Builder(activity).asCustom(SelectWithdrawWayDialog(activity, vm))
        popup.show()
        shadowOf(Looper.getMainLooper()).idle()
        val ali = popup.findViewById<ImageView>(R.id.iv_ali_check)!!
        // The tick is checked by the drawable's resource id through the shadow, with
        // icon_answer_signed marking the chosen way.
        assertEquals(R.mipmap.icon_answer_signed, shadowOf(ali.drawable).createdFromResId)

        // A new user has no balance: the backend refuses the Alipay withdrawal.
        popup.findViewById<View>(R.id.tv_way_confirm)!!.performClick()
        backend.await { vm.withdrawResult.value != null }
        // A false withdrawResult is how the refused withdrawal shows.
        assertFalse(vm.withdrawResult.value!!)
    }
}
