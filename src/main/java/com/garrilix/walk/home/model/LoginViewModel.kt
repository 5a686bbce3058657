package com.garrilix.walk.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.walk.WithdrawResult
import unnamed.ApiRequester
import unnamed.ResultHandler

/** The home page's target withdrawal (backend path bbz/rta_withdraw): the reply, or null when it is refused or fails. */
class LoginViewModel : ViewModel() {
    private val targetWithdrawData = MutableLiveData<WithdrawResult?>()

    fun getTargetWithdrawData(): LiveData<WithdrawResult?> = targetWithdrawData

    fun requestTargetWithdraw() {
        ApiRequester().targetWithdraw(ResultHandler({ targetWithdrawData.value = it }, { targetWithdrawData.value = null }))
    }
}
