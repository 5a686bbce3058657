package com.garrilix.answer.mvvm.viewmodel

import backend.BackendRule
import com.garrilix.common.network.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home data, then the sign-up it offers; a second sign-up is answered as already done. */
@RunWith(RobolectricTestRunner::class)
class AnswerHomeViewModelTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun homeThenSignUp() {
        val vm = AnswerHomeViewModel()
        vm.requestAnswerHome()
        // The request sets LOADING before any reply arrives, so this read needs no wait.
        assertEquals(Status.LOADING, vm.answerHome.value!!.status)
        backend.await { vm.answerHome.value!!.status != Status.LOADING }
        val home = vm.answerHome.value!!.data!!
        assertEquals(1, home.bmCgStatus)
        assertFalse(home.bind_phone!!)

        vm.requestSignupActivity()
        backend.await { vm.signupStatus.value != null }
        assertEquals("1", vm.signupStatus.value)

        // Clearing the value lets the next await tell the second reply apart from the first
        // reply's "1".
        vm.signupStatus.value = null
        vm.requestSignupActivity()
        backend.await { vm.signupStatus.value != null }
        assertEquals("0", vm.signupStatus.value)
        vm.requestAnswerHome()
        // The reload reports 2 where the first load reported 1, so the wait ends only on the data
        // fetched after the sign-up.
        backend.await { vm.answerHome.value!!.data!!.bmCgStatus == 2 }
    }
}
