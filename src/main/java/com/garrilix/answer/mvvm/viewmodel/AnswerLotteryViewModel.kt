package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.CgLotteryBean
import com.garrilix.common.network.ApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultHandler

/** The challenge's lottery wheel: the wheel's state, a draw, and the three texts of its page. */
class AnswerLotteryViewModel : BaseViewModel() {
    val topText = MutableLiveData<String>()
    val lotteryText = MutableLiveData<String>()
    val bottomText = MutableLiveData<String>()
    val lottery = MutableLiveData<CgLotteryBean>()
    val drawResult = MutableLiveData<CgLotteryBean>()
    val drawFail = MutableLiveData<RequestFailModel>()

    fun requestLottery() = ApiService.requester(this).cgLottery(ResultHandler({ it?.let { showState(it); lottery.value = it } }))

    fun draw() = ApiService.requester(this).cgLotteryDraw(ResultHandler({ drawResult.value = it }, { drawFail.value = it }))

    /** The draws left and, while the wheel cools, the seconds to wait. */
    fun showState(bean: CgLotteryBean) {
        topText.value = "今日剩余抽奖次数：${bean.left}次"
        lotteryText.value = if (bean.left <= 0) "次数已用完" else if (bean.cd_time > 0) "${bean.cd_time}秒后可抽" else "立即抽奖"
        bottomText.value = "能量、闪电通关卡抽不停"
    }
}
