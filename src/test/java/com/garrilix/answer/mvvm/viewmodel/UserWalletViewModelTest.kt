package com.garrilix.answer.mvvm.viewmodel

import backend.BackendRule
import com.garrilix.common.network.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The challenge wallet's data (its view model): a new user's levels are not reached, and stage one of a level is refused. */
@RunWith(RobolectricTestRunner::class)
class UserWalletViewModelTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun levelsThenRefusedWithdrawal() {
        val vm = UserWalletViewModel()
        vm.requestWithdrawData()
        backend.await { vm.answerWithdraw.value!!.status != Status.LOADING }
        val wallet = vm.answerWithdraw.value!!.data!!
        assertEquals("0.00", wallet.money)
        val rules = wallet.level_withdraw!!.rule_list!!
        assertEquals(listOf("0.30", "1.00", "5.00"), rules.map { it.money })
        assertEquals(listOf(1, 1, 1), rules.map { it.withdraw_status })

        var replies = 0
        // observeForever counts every posted value, null included, which polling the value could
        // not tell apart from no reply at all.
        vm.withdrawResult.observeForever { replies++ }
        vm.requestWithdrawResult("1", rules[0].withdraw_id.toString(), "2")
        backend.await { replies == 1 }
        // The refused withdrawal arrives as a null value, not as data.
        assertNull(vm.withdrawResult.value)
    }
}
