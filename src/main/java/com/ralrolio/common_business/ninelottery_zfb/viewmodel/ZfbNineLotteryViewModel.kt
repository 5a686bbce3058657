package com.ralrolio.common_business.ninelottery_zfb.viewmodel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.ZfbLotteryResult
import com.garrilix.common.bean.ZfbNineLotteryBean
import com.garrilix.common.bean.ZfbPayBean
import com.garrilix.common.bean.ZfbWithdrawInfoData
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.helper.ToastHelper
import unnamed.ApiRequester
import unnamed.ResultHandler

/**
 * The Alipay pay-to-draw lottery: its page, the order of a paid draw (handed to Alipay by the page),
 * the draw once the order is paid (the highlight stops on the backend's cell) and the prize's
 * withdrawal to Alipay through WithdrawBaseViewModel's chain on the lottery's endpoint.
 */
class ZfbNineLotteryViewModel : WithdrawBaseViewModel() {
    private val lottery = MutableLiveData<ZfbNineLotteryBean>()
    private val result = MutableLiveData<ZfbLotteryResult>()
    private val withdrawEnabled = MutableLiveData<Boolean>()
    private val bean = MutableLiveData<ZfbNineLotteryBean>()
    private val refresh = MutableLiveData<Boolean>()
    private val autoLottery = MutableLiveData<Boolean?>()
    private val dailyTask = MutableLiveData<DailyTaskResultBean.Result?>()
    private val aliPay = MutableLiveData<ZfbPayBean>()
    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    private var withdrawData: ZfbWithdrawInfoData? = null

    init {
        nineLottery = true
        callback = { code, _ -> if (code == 9) ApiRequester().finishDailyTask(ResultHandler({ dailyTask.value = it })) }
    }

    fun lotteryLiveData(): LiveData<ZfbNineLotteryBean> = lottery
    fun resultLiveData(): LiveData<ZfbLotteryResult> = result
    fun withdrawEnabledLiveData(): LiveData<Boolean> = withdrawEnabled
    fun beanLiveData(): LiveData<ZfbNineLotteryBean> = bean
    fun refreshLiveData(): LiveData<Boolean> = refresh
    fun autoLotteryLiveData(): LiveData<Boolean?> = autoLottery
    fun withdrawInfoLiveData(): LiveData<WithdrawInfoBean> = withdrawInfoLive
    fun dailyTaskLiveData(): LiveData<DailyTaskResultBean.Result?> = dailyTask
    fun aliPayLiveData(): LiveData<ZfbPayBean> = aliPay

    fun loadTabs(type: String, value: String) {
        // As the nine-grid page does on each page it gets, the page then tries an auto-draw.
        ApiRequester().loadZfbLottery(type, value, ResultHandler({ info -> info?.let { lottery.value = it; autoLottery.value = true } },
            { ToastHelper.showToast(it.errMsg) }))
    }

    fun isLotteryRunning() = running

    /** The order of the paid draw; the page pays it through Alipay. */
    fun startPayment() {
        ApiRequester().payZfbLottery(ResultHandler({ pay -> pay?.let { aliPay.value = it } }, { ToastHelper.showToast(it.errMsg) }))
    }

    /** Draws (the backend refuses an unpaid draw); the highlight runs twice round, then on to the prize. */
    fun loadData() {
        if (running) return
        running = true
        ApiRequester().drawZfbLottery(ResultHandler({ drawn ->
            val list = lottery.value?.list
            if (drawn == null || list == null) {
                running = false
                return@ResultHandler
            }
            result.value = drawn
            val steps = 2 * list.size + drawn.index + 1
            for (step in 0 until steps) {
                handler.postDelayed({
                    list.forEachIndexed { i, cell -> cell.selected = i == step % list.size }
                    refresh.value = true
                    if (step == steps - 1) {
                        running = false
                        drawn.info?.let { bean.value = it }
                        withdrawEnabled.value = true
                    }
                }, step * 60L)
            }
        }, {
            running = false
            ToastHelper.showToast(it.errMsg)
        }))
    }

    fun release() {
        handler.removeCallbacksAndMessages(null)
        running = false
    }

    fun setWithdrawData(data: ZfbWithdrawInfoData?) {
        withdrawData = data
    }

    fun getWithdrawInfo() = withdrawData

    fun setWithdrawLoading(loading: Boolean) {
        AppHolder.instance.setLoading(loading)
    }

    fun doWithdraw(activity: Activity, bean: WithdrawInfoBean, position: Int) {
        init2(activity)
        withdrawBySelectType(bean, position)
    }

    override fun onCleared() {
        release()
        super.onCleared()
    }
}
