/*
 * Holds the state the battery tool screen binds to; requestChargeSkillInfo stores the server's
 * tips data in skillInfo on success and changes nothing on failure.
 */
package com.garrilix.ldcd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.ldcd.ChargeSkillInfoBean
import com.garrilix.common.network.ApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultHandler

class ToolMainViewModel : BaseViewModel() {

    val batteryLevel = MutableLiveData<String>()
    val charging = MutableLiveData<Boolean>()

    val skillInfo = MutableLiveData<ChargeSkillInfoBean>()
    val skillImageUrl = MutableLiveData("")

    /**
     * Starts empty and is filled only by the screen from skillInfo, with no observers.
     */
    var skillUrl: String? = ""

    fun requestChargeSkillInfo() {
        ApiService.request(this).enqueue(ResultHandler<ChargeSkillInfoBean>(
            onSuccess = { data ->
                skillInfo.value = data
            },
            onFailure = { /* no-op, keep silent */ },
        ))
    }
}
