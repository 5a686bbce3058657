/*
 * Presents the home step screen. It builds one NewHomeStepView and a set of request models, gives
 * each model either itself or a wrapper as its callback, and sends their results on to the view,
 * the fragment, the EventBus or the shared GoldCallback. Successes arrive in handleResult and
 * failures in onEventResult. Both choose a branch by comparing the incoming event type with each
 * model's own event type in a fixed order, so the first match wins and unmatched types are
 * ignored. Most wrappers stamp a numeric type on gold beans before forwarding them, and
 * charge-reward state lives in a companion LiveData observed with the fragment's lifecycle.
 */
package com.garrilix.walk.home.presenter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MainHeaderTaskBeanList
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.CaptchaResultEvent
import com.garrilix.common.event.OneKeyLoginEvent
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.gold.model.ChargeRewardBean
import com.garrilix.walk.gold.model.NewHomeBatteryModel
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.model.AdModel
import com.garrilix.walk.home.model.BaiYuanModel
import com.garrilix.walk.home.model.CashModel
import com.garrilix.walk.home.model.DeviceModel
import com.garrilix.walk.home.model.EcpmModel
import com.garrilix.walk.home.model.ListTaskModel
import com.garrilix.walk.home.model.NewHomeStepModel
import com.garrilix.walk.home.model.PayModel
import com.garrilix.walk.home.model.RecordModel
import com.garrilix.walk.home.model.RewardGoldModel
import com.garrilix.walk.home.model.ShouQiViewModel
import com.garrilix.walk.home.model.SignFlowModel
import com.garrilix.walk.home.model.SignModel
import com.garrilix.walk.home.model.TaskModel
import com.garrilix.walk.home.model.TypeDataModel
import com.garrilix.walk.home.model.WalkDataModel
import com.garrilix.walk.home.model.WithdrawModel
import com.garrilix.walk.home.model.YidunModel
import com.garrilix.walk.home.view.NewHomeStepView
import com.garrilix.walk.utils.ChargingUtils
import com.garrilix.walk.utils.RewardToast
import org.greenrobot.eventbus.EventBus
import unnamed.CountDownHelper
import unnamed.DelayHelper
import unnamed.DelayTask
import unnamed.ErrorCallback
import unnamed.GoldCallback
import unnamed.HomeStepListener
import unnamed.LoginModel
import unnamed.Logger
import unnamed.RequestCallback
import unnamed.ResultCallback
import unnamed.SpHelper
import unnamed.TaskCallback
import unnamed.TimerHelper
import unnamed.UserManager
import unnamed.WithdrawCallback

/**
 * context becomes activity and is used for finishing checks, charging checks and reward toasts.
 * fragment is the lifecycle owner for both observers and receives withdraw and task results.
 * listener is only handed to NewHomeStepView, and goldListener is the final receiver of every gold
 * result.
 */
class HomePresenter2(context: Activity, fragment: NewHomeStepFragment, listener: HomeStepListener, goldListener: GoldCallback) :
    ResultCallback<Any>, ErrorCallback, TaskCallback, WithdrawCallback {
    private val activity: Activity
    private val stepView: NewHomeStepView
    private val stepModel: NewHomeStepModel
    private val walkDataModel: WalkDataModel
    private val fragment: NewHomeStepFragment
    /**
     * Stays null until setCountDown is called, so a countdown result that arrives earlier is
     * dropped by the safe call in handleResult.
     */
    private var countDown: CountDownHelper<Long>? = null
    private val signFlowModel: SignFlowModel
    /**
     * Set true only by startCountDown and cleared only by onRtaResult or onStepError.
     */
    private var requesting = false
    private val taskModel: TaskModel
    private val withdrawModel: WithdrawModel
    private val yidunModel: YidunModel
    private val loginModel: LoginModel
    private val cashModel: CashModel
    /**
     * Only stored and returned through setLoadingFlag and getLoadingFlag; no logic in this class
     * reads it.
     */
    private var loadingFlag = false
    private val signModel: SignModel
    private val baiYuanModel: BaiYuanModel
    private val taskGoldModel: RecordModel
    private var listTaskModel: ListTaskModel
    private var payModel: PayModel
    private var extraInfo: String = ""
    /**
     * Read once when the presenter is constructed, so every request sent from here uses this
     * captured value.
     */
    private val userId = UserManager.getInstance().uid
    /**
     * Starts at -1 and is only stored and returned; nothing in this class reads it for its own
     * logic.
     */
    private var selectedIndex = -1 //选中的index
    private val shouQiModel=ShouQiViewModel()
    private val goldCallback: GoldCallback
    /**
     * Started by startCountDown, where the safe call skips the start if this is null.
     */
    private var countDownTimer: TimerHelper? = TimerHelper(this)

    private val rewardGoldModel: RewardGoldModel

    private val taskRewardModel: AdModel

    private val ecpmModel: EcpmModel

    private val batteryModel: NewHomeBatteryModel

    private var deviceModel: DeviceModel

    companion object  {
        /**
         * Belongs to the companion, so one instance is shared by every presenter. This class only
         * observes it and never sets it.
         */
        @JvmField
        val chargeRewardLive = MutableLiveData<ChargeRewardBean>()

        @JvmStatic
        fun hasChargeReward(): Boolean {
            // A value with reward_gold 0 gives false, and so does no value at all. Only a posted
            // bean with reward_gold of 5, for example, gives true.
            return chargeRewardLive.value != null && (chargeRewardLive.value?.reward_gold ?: 0)  > 0
        }

        fun getRemainRewardGold(): Int {
            // Returns -1 when nothing has been posted yet, so callers can tell "unknown" apart
            // from a real remaining amount of 0.
            return if (chargeRewardLive.value == null) -1 else chargeRewardLive.value!!.remain_reward_gold
        }

    }

    /**
     * Used by handleResult to drop results that arrive after the activity is finishing or
     * destroyed.
     */
    private fun isActivityGone(): Boolean {
        return activity.isFinishing || activity.isDestroyed
    }

    private fun onChargeRewardChanged(bean: ChargeRewardBean?) {
        //即使是reward_gold = 0也需要更新，只用于更新状态。
        if (bean == null) {
            return
        }
        stepView.notifyAdapterChanged()
    }

    fun refreshView() {
        stepView.stopFloatingWidget()
    }

    private fun onGoldChanged(bean: GoldBean?) {
        if (bean == null) {
            // A null bean from the shouQi LiveData is reported as an error with an empty message.
            goldCallback.onGoldError("")
        } else {
            // Type 3 marks gold that came through the shouQi LiveData path.
            bean.type = 3
            goldCallback.onGoldReceived(bean,"")
        }
    }

    init {
        this.activity = context
        this.fragment = fragment
        this.goldCallback = goldListener
        stepView = NewHomeStepView(context, this, listener)
        signFlowModel = SignFlowModel(this)
        walkDataModel = WalkDataModel(this)
        stepModel = NewHomeStepModel(this)
        taskModel = TaskModel(this)
        withdrawModel = WithdrawModel(this)
        yidunModel = YidunModel(this)
        loginModel = LoginModel(this)
        cashModel = CashModel(this as ResultCallback<Any>)
        signModel = SignModel(this)
        baiYuanModel = BaiYuanModel(this)
        // RecordModel receives goldListener directly, so its beans reach it with whatever type
        // they already carry.
        taskGoldModel = RecordModel(goldListener)
        listTaskModel = ListTaskModel(this)
        payModel = PayModel(this)


        // Beans from rewardGoldModel are stamped type 0 before forwarding. A null bean is still
        // forwarded, only untagged.
        rewardGoldModel = RewardGoldModel(object : GoldCallback {
            override fun onGoldReceived(bean: GoldBean?, msg: String?) {
                if (bean != null) {
                    bean.type = 0
                }
                goldCallback.onGoldReceived(bean,msg)
            }

            override fun onGoldError(msg: String?) {
                goldCallback.onGoldError(msg)
            }
        })

        // Beans from AdModel, reached through requestTaskReward, are stamped type 1.
        taskRewardModel = AdModel(object :GoldCallback{
            override fun onGoldReceived(bean: GoldBean?, msg: String?) {
                if (bean!=null){
                    bean.type=1
                }
                goldCallback.onGoldReceived(bean,msg)
            }

            override fun onGoldError(msg: String?) {
                goldCallback.onGoldError(msg)
            }

        })

        // Beans from EcpmModel are stamped type 2.
        ecpmModel = EcpmModel(object :GoldCallback{
            override fun onGoldReceived(bean: GoldBean?, msg: String?) {
                if (bean!=null){
                    bean.type=2
                }
                goldCallback.onGoldReceived(bean,msg)
            }

            override fun onGoldError(msg: String?) {
                goldCallback.onGoldError(msg)
            }
        })

        // Beans from DeviceModel are stamped type 2 as well, the same tag as ecpm.
        deviceModel = DeviceModel(object : GoldCallback{
            override fun onGoldReceived(bean: GoldBean?, msg: String?) {
                if (bean!=null){
                    bean.type=2
                }
                goldCallback.onGoldReceived(bean,msg)
            }

            override fun onGoldError(msg: String?) {
                goldCallback.onGoldError(msg)
            }

        })

        // Battery results are forwarded without changing the bean's type.
        batteryModel =NewHomeBatteryModel(object:GoldCallback{
            override fun onGoldReceived(bean: GoldBean?, msg: String?) {
                goldCallback.onGoldReceived(bean,msg)
            }

            override fun onGoldError(msg: String?) {
                goldCallback.onGoldError(msg)
            }

        })

        // Both observers are bound to the fragment's lifecycle and are removed when it is
        // destroyed. LiveData delivers the latest value when the fragment becomes active, so a
        // charge reward posted earlier also refreshes this presenter's view.
        shouQiModel.getGoldLiveData().observe(fragment) { bean->
            onGoldChanged(
                bean
            )
        }
        chargeRewardLive.observe(fragment, Observer { bean: ChargeRewardBean? ->
            onChargeRewardChanged(
                bean
            )
        })


    }

    override fun showToastError(errMsg: String) {
        // An empty or null message shows no toast.
        if (!TextUtils.isEmpty(errMsg)) {
            ToastHelper.show(errMsg)
        }
    }

    fun requestTaskGold(taskId: String) {
        // The result goes to goldListener unchanged, through the RecordModel wiring set up in
        // init.
        taskGoldModel.requestGold(userId, taskId)
    }

    fun requestPay(pay_type: String, prepay: String, rule_id: String, money: String) {
        payModel.pay(pay_type, prepay, rule_id, money)
    }

    fun handleTaskItem(mListBean: HomeTask.DataBean.ListBean) {
        listTaskModel.handleTask(mListBean)
    }

    fun setExtraInfo(extraInfo: String) {
        this.extraInfo = extraInfo
    }

    fun loadWithdrawInfo() {
        withdrawModel.loadInfo()
    }


    fun requestDevice(did: String) {
        // A successful result arrives at goldListener tagged type 2.
        deviceModel.requestDevice(userId,did)
    }

    override fun onWithdrawResult(result: WithdrawResult?) {
        // Always reports success to the fragment, passing the result even if it is null.
        fragment.handleWithdrawResult(true, result)
    }

    fun loadBalance() {
        walkDataModel.loadBalance(userId)
    }

    override fun onEventResult(msg: String?, eventType: Int) {
        // Failure dispatch mirrors handleResult: the event type is matched against each model in
        // turn, and any failure for an unlisted model is silently dropped.
        if (eventType == stepModel.getEventType()) {
            stepView.showLoadError(msg)
        } else if (eventType == taskModel.getEventType()) {
            ToastUtils.show(msg)
        } else if (eventType == yidunModel.eventType) {
            // A captcha failure posts a false result and discards msg.
            EventBus.getDefault().post(CaptchaResultEvent(false))
        } else if (eventType == loginModel.eventType) {
            val event = OneKeyLoginEvent(false)
            // A null msg is replaced by an empty string before posting.
            event.setMessage(if (msg == null) "" else msg)
            EventBus.getDefault().post(event)
        } else if (eventType == cashModel.eventType) {
            val event = WithdrawEvent()
            event.setResult(false)
            event.setMessage(if (msg == null) "" else msg)
            EventBus.getDefault().post(event)
        }
    }

    fun submitCaptcha(validate: String, captcha_id: String) {
        yidunModel.verify(validate, captcha_id)
    }

    fun refreshStepData() {
        stepView.onDestroy()
    }

    fun showStepDetail() {
        stepView.onResume()
    }

    fun startYidunVerify() {
        yidunModel.startVerify()
    }

    override fun onTaskUpdated(item: HomeTask.DataBean.ListBean?) {
        fragment.handleTaskClick(item)
    }

    fun requestWithdraw(type: String?, money: String?) {
        // Null or empty type or money returns without any request.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(money)) {
            return
        }
        cashModel.withdraw(userId, type, money)
    }

    fun pauseStepCount() {
        stepView.onStop()
    }

    fun loadStepData() {
        Logger.d("HomeStepView", "loadPageData--presenter")
        stepModel.loadSteps(userId)
    }

    fun startCountDown() {
        // Only one countdown runs at a time. Later calls are ignored until onRtaResult or
        // onStepError clears requesting, so if neither callback arrives no further start happens.
        if (requesting) {
            return
        }
        requesting = true
        countDownTimer?.run {
            start()
        }
    }

    override fun handleResult(result: Any?, eventType: Int) {
        // Results that arrive after the activity is gone are dropped entirely.
        if (isActivityGone()) {
            return
        }
        if (eventType == stepModel.getEventType()) {
            // For a list such as [userInfo, headerList], the first MainHeaderTaskBeanList is
            // removed from a copy, [userInfo] goes to showUserInfo and headerList.data goes to
            // updateTaskList. Results that are not a List are ignored.
            if (result is List<*>) {
                var list=result
                var bean = result.find {
                    it is MainHeaderTaskBeanList
                }
                var mainData = bean as? MainHeaderTaskBeanList
                if (mainData!=null){
                    val mutableList = list.toMutableList()
                    mutableList.remove(mainData)
                    stepView.showUserInfo(mutableList)
                    stepView.updateTaskList(mainData.data)
                }else{
                    // With no header list in the result, balance is requested 300 ms later, and
                    // the whole list is shown as user info now.
                    DelayHelper.postDelayed(object: DelayTask {
                        override fun run() {
                            loadBalance()
                        }

                    }, 300)
                    stepView.showUserInfo(list)
                }
            }

        } else if (eventType == stepModel.getCountDownType()) {
            if (result != null) {
                // The result is taken as seconds; 30 starts a 30000 ms countdown tagged with this
                // event type.
                countDown?.start((result as Int) * 1000L, eventType)
            }
        } else if (eventType == walkDataModel.getEventType()) {
            // Walk data success replaces the task list, normally filled from the step result.
            if (result != null && result is List<*>) {
                @Suppress("UNCHECKED_CAST")
                stepView.updateTaskList(result as List<MainHeaderTaskBean?>)
            }

        } else if (eventType == signFlowModel.getEventType()) {
            if (result != null && result is SignRewardBean) {
                stepView.onSignRewardReceived(result)
            }
        } else if (eventType == signFlowModel.getFlowEventType()) {
            if (result != null && result is FlowRewardBean) {
                stepView.onFlowReward(result)
                // After a flow reward is shown, the stored flow gold and flow count are both reset
                // to zero.
                SpHelper.putDouble("KEY_FLOW_REWARD_GOLD", 0.0)
                SpHelper.putLong("KEY_FLOW_COUNT", 0L)
            }
        } else if (eventType == taskModel.getEventType()) {
            // Task success ignores the result and only notifies the view's listener.
            stepView.notifyListenerDone()
        } else if (eventType == withdrawModel.getEventType()) {
            if (result != null && result is HomeWithdrawMoneyInfo) {
                stepView.onWithdrawMoneyInfo(result)
            }
        } else if (eventType == yidunModel.eventType) {
            if (result != null && result is YiDunVerifyBean) {
                EventBus.getDefault().post(CaptchaResultEvent(result.isResult))
            }
        } else if (eventType == loginModel.eventType) {
            // Logs "true" when the result is null; any non-null result counts as a successful
            // login.
            Log.d("一键登录请求", (result == null).toString())
            if (result != null) {
                EventBus.getDefault().post(OneKeyLoginEvent(true))
            }
        } else if (eventType == cashModel.eventType) {
            if (result != null && result is WithdrawResult) {
                val event = WithdrawEvent()
                event.setWithdrawResult(result)
                event.setResult(true)
                EventBus.getDefault().post(event)
            }
        } else if (eventType == signModel.getEventType()) {
            if (result != null && result is GoldBean) {
                // Marks the currently shown user info as signed, if the view has any, before
                // showing the reward toast.
                var bean = stepView.getUserInfo()?.data
                bean?.run {
                    this.sign_tips = true
                }
                RewardToast.show(activity, "恭喜获得" + result.gold + "金币补贴！")
                // The user's gold total is stored as a string, for example 120 becomes "120".
                SpHelper.putString("KEY_USER_GOLD", "" + result.user_gold)
            }
            // Posted whenever signModel's type matches, even when the result is null or not a
            // GoldBean.
            EventBus.getDefault().post(GoldUpdateEvent())
        } else if(eventType == baiYuanModel.getEventType()){
            if (result != null && result is BaiYuanListBean) {
                EventBus.getDefault().post(BaiYuanTKEvent(result))
            }
        }
    }

    fun reportFlowCount(count: Int) {
        // The count is sent as a string, so 12 becomes "12".
        signFlowModel.reportFlow(userId, "" + count)
    }

    fun setCountDown(countDown: CountDownHelper<Long>?) {
        this.countDown = countDown
    }

    override fun onRequestFailed(errMsg: String) {
        // Any failure reported here is shown as a toast and reported to the fragment as a failed
        // withdraw with no result.
        ToastHelper.show(errMsg)
        fragment.handleWithdrawResult(false, null)
    }

    fun getView(): View? {
        return stepView.getRootLayout()
    }

    fun requestLogin(type: String?, code: String?) {
        loginModel.login(userId, type, code)
    }

    fun loadSignInfo() {
        signModel.loadSign(userId)
    }

    fun resetStepView() {
        stepView.onPageLeave()
    }

    fun setLoadingFlag(loadingFlag: Boolean) {
        this.loadingFlag = loadingFlag
    }

    fun getStepView():NewHomeStepView{
        return stepView
    }
    fun updateBatteryStatus(){
        // Sends "1" while the device is charging and "2" otherwise; requestReward uses the same
        // codes.
        if (ChargingUtils.isCharging(activity)){
            batteryModel.requestChangeStatus("1")
        }else{
            batteryModel.requestChangeStatus("2")
        }
    }

    fun getLoadingFlag(): Boolean {
        return loadingFlag
    }

    override fun onStepError(errMsg: String) {
        // Clears the guard so the next startCountDown can run, then lets the view fall back.
        requesting = false
        stepView.handleRtaResultFallback()

    }

    fun loadRewardGold() {
        rewardGoldModel.loadRewardGold()
    }

    fun loadBaiYuanList(){

        baiYuanModel.loadBaiYuan(userId)
    }

    fun restoreStepState(savedInstanceState: Bundle?) {
        stepView.onCreate(savedInstanceState)
    }

    fun requestReward(is_reward_all: String) {
        // The charging code is read at call time, so it reflects the state at the moment of the
        // request.
        if (ChargingUtils.isCharging(activity)){
            batteryModel.requestReward("1",is_reward_all)
        }else{
            batteryModel.requestReward("2",is_reward_all)
        }

    }

    fun showChargeReward() {
        stepView.notifyAdapterChanged()
    }

    fun refreshRewardDialog() {
        stepView.onDetach()
    }

    fun stopStepCounting() {
        stepView.clearLoadFailed()
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

    override fun onRtaResult(bean: RtaIsTargetBean?) {
        // Clears the same guard as onStepError; the bean itself is not read.
        requesting = false
        stepView.handleRtaTargetState()

    }

    fun showCountDown() {
        stepView.onPause()
    }


    fun requestTypeData(type: String, callBack: RequestCallback<BaseRequestModel?>) {
        // A new TypeDataModel is created for each call and not kept here, so the result reaches
        // only the given callBack.
        TypeDataModel(callBack).request(type)
    }

    fun getExtraInfo(): String {
        return extraInfo
    }

    fun requestEcpm(ecpm: String) {
        // A successful result reaches goldListener tagged type 2.
        ecpmModel.requestEcpm(ecpm)
    }


    fun loadTaskList(){
        taskModel.loadTaskList()
    }

    fun requestTaskReward(taskId:String){
        // A successful result reaches goldListener tagged type 1.
        taskRewardModel.requestReward(taskId)
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    //功能 收器领取
    fun requestShouQi(qpgg:String){
        // The result is not returned here; it arrives through the getGoldLiveData observer and
        // onGoldChanged, tagged type 3.
        shouQiModel.request(qpgg)
    }

}
