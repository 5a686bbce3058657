/*
 * Runs the home-screen random withdrawal as a single shared instance. show() opens the withdrawal
 * dialog, then the account dialog, then a reward ad; an EventBus CommonEvent carrying ad code 1082
 * starts verifyAndWithdraw. That method checks in order: the isBind_zfb binding, then phone
 * verification (through permissions and YiDunAuthManager), then the withdraw request. Each step
 * that completes clears its flag and calls it again. Results arrive through HomeRandomTxViewModel
 * LiveData observed on the fragment's view lifecycle or the activity. verifyPending separates the
 * first withdraw response from the second, which opens the success dialog.
 */
package com.garrilix.walk.home.presenter

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.cddn.ui.dialog.BindPayTypeDialog
import com.garrilix.cddn.ui.dialog.EnterAccountDialog
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.RandomTxResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.CommonEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.utils.RouteUtils
import com.garrilix.walk.dialog.HomeRandomTxDialog
import com.garrilix.walk.home.model.HomeRandomTxViewModel
import com.garrilix.walk.utils.CalendarRemindHelper
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Logger
import unnamed.NoArgSingletonHolder
import unnamed.RewardAdListener
import unnamed.RewardAdRequest
import unnamed.VerifyCallback
import unnamed.WithdrawCaptchaHelper
import unnamed.YiDunAuthManager

/**
 * HomeRandomTxHelper.
 *
 * 主页随机提现流程封装：提现弹窗 → 输账号弹窗 → 激励视频 → 绑定支付宝 / 手机号认证 / 验证码校验 → 提现 → 提现成功弹窗。
 * 业务回调通过 callback: (Int) -> Unit 通知调用方：
 *   1 - 请求失败 / 弹窗取消
 *   2 - 提现成功
 */
class HomeRandomTxHelper private constructor() : VerifyCallback {
    /**
     * Used as the log tag in every Logger call below.
     */
    private val tag = javaClass.simpleName

    // 单例
    companion object : NoArgSingletonHolder<HomeRandomTxHelper>(::HomeRandomTxHelper) {
        /**
         * Built with a plain constructor rather than a ViewModel provider, so it is tied to no
         * lifecycle and outlives any single activity or fragment.
         */
        private val viewModel by lazy { HomeRandomTxViewModel() }
    }

    private var activity: FragmentActivity? by KWeakReference()
    private var fragment: Fragment? by KWeakReference()
    private var lifecycleOwner: LifecycleOwner? by KWeakReference()
    /**
     * Both launchers stay null until registerPermissionLaunchers runs; launching through a null
     * one does nothing.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var fragmentPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var captchaListener: CaptchaListener? = null
    private var resultCallback: ((Int) -> Unit)? = null

    private var adPresenter: BestInterFullRewardAdPresenter? = null

    // 当前弹窗实例，用于成功 / 失败时主动关闭
    private var randomTxDialog: BasePopupView? = null
    private var bindPayDialog: BasePopupView? = null

    // 展示期间的缓存
    private var mainHeaderTask: MainHeaderTaskBean? = null
    /**
     * False until the first non-null withdraw response, then true; it picks wType and decides what
     * the next response means.
     */
    private var verifyPending = false
    private var withdrawVerified = false
    private var busy = false

    /**
     * 展示随机提现弹窗；确认后拉起输账号弹窗，输完播放激励视频。
     * needInit=false 表示同一 activity 下仅切换了 fragment，不再重复创建验证帮助类和初始化易盾。
     */
    fun show(
        activity: FragmentActivity?,
        fragment: Fragment?,
        mainHeaderTaskBeanData: MainHeaderTaskBean?,
        callback: ((Int) -> Unit)?
    ) {
        activity ?: return
        mainHeaderTaskBeanData ?: return
        // busy is true only while initialize() re-adds observers. LiveData can hand its last
        // stored value to a newly added active observer, and the observer callbacks return early
        // on busy, so that stale value is not treated as a new result.
        busy = true
        var needInit = true

        // If the activity changed, everything is set up again, including YiDun auth. If only the
        // fragment changed, only observers move. If both match the held ones, nothing is set up
        // again and the callback passed in is not stored.
        if (this.activity != activity) {
            this.activity = activity
            this.fragment = fragment
            resultCallback = callback
            initialize()
        } else if (this.fragment != fragment) {
            needInit = false
            this.fragment = fragment
            resultCallback = callback
            initialize(needInit)
        }

        busy = false
        // Resetting verifyPending makes the next withdraw response count as the first one again.
        mainHeaderTask = mainHeaderTaskBeanData
        verifyPending = false

        // The dialog is kept so that a second successful response can dismiss it. Any button type
        // other than 1 reports 1 to the caller.
        randomTxDialog = HomeRandomTxDialog.show(
            activity,
            mainHeaderTaskBeanData.money
        ) { type ->
            if (type == 1) {
                // 确认按钮 → 拉起输账号 → 播激励视频（code=1082）
                EnterAccountDialog.show(
                    this.activity!!,
                    mainHeaderTask?.money.toString()
                ) {
                    // onContinueEvent matches this same code 1082 to resume the flow after the ad.
                    showRewardAd(1082)
                }
            } else {
                // 取消按钮
                resultCallback?.invoke(1)
            }
        }
    }

    /** 注册权限申请 launcher。 */
    @SuppressLint("CheckResult")
    fun registerPermissionLaunchers(
        activity: FragmentActivity,
        mFrag: Fragment?,
    ) {
        // The Activity Result API requires registration before the host reaches STARTED, so call
        // this early. requestPermissions later picks a launcher depending on whether a fragment is
        // held.
        if (mFrag == null) {
            permissionLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { map -> onActivityPermissionResult(map) }
        } else {
            fragmentPermissionLauncher = mFrag.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { map -> onFragmentPermissionResult(map) }
        }
    }

    fun release() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    // ====================== 内部流程 ======================

    private fun initialize(needInit: Boolean? = true) {
        // Only an explicit true runs YiDun auth; false (a fragment switch) skips it.
        if (needInit == true) {
            initYiDunAuth()
        }
        observeData()
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // show() calls safe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun observeData() {
        lifecycleOwner?.let {
            // Observers are removed from the previous owner before switching, so a result is not
            // handled twice after a fragment change.
            viewModel.randomTxResult.removeObservers(it)
            viewModel.phoneVerified.removeObservers(it)
            viewModel.captchaVerifyResult.removeObservers(it)
            viewModel.captchaVerifyError.removeObservers(it)
        }
        // viewLifecycleOwner throws if the fragment has no view yet, so show() needs a fragment
        // whose view exists.
        lifecycleOwner = fragment?.viewLifecycleOwner ?: activity
        val owner = lifecycleOwner ?: return
        viewModel.randomTxResult.observe(owner) { onRandomTxResult(it) }
        viewModel.phoneVerified.observe(owner) { onPhoneVerifyResult(it) }
        viewModel.captchaVerifyResult.observe(owner) { onCaptchaVerifyResult(it) }
        viewModel.captchaVerifyError.observe(owner) { onCaptchaErrorResult(it) }
    }

    /**
     * 提交提现请求；需要验证码校验时先拉起验证码。
     */
    private fun submitWithdraw(isRealName: Boolean) {
        // Only the first-response path passes isRealName=true. The captcha therefore runs at most
        // between the first and second request, and its success re-enters with false.
        if (isRealName && mainHeaderTask?.is_verify_captcha == true) {
            startCaptcha()
            return
        }
        // submit withdraw
        val money = mainHeaderTask?.money ?: "0.0"
        val type = mainHeaderTask?.type ?: ""
        // A null withdraw_id becomes the text "null" through Kotlin's nullable toString.
        val withdrawId = mainHeaderTask?.withdraw_id.toString()
        // Example: after the ad, the first request sends "1"; once a non-null response sets
        // verifyPending, later requests send "2".
        val wType = if (verifyPending) "2" else "1"
        val afterRewardStatus = "2"
        viewModel.requestWithdraw(type, money, withdrawId, afterRewardStatus, wType)
    }

    /**
     * 播放激励视频
     * @param requestCode 激励视频请求码
     */
    private fun showRewardAd(requestCode: Int) {
        // The presenter is fetched once and reused for later ad plays.
        if (adPresenter == null) {
            adPresenter =
                BestInterFullRewardAdPresenter.getInstance(activity!!) as BestInterFullRewardAdPresenter
        }
        // adStatus is reset to 0 before every ad load.
        AppHolder.adStatus = 0
        val rewardRequest = RewardAdRequest(activity!!, 5000)
        rewardRequest.setParams(requestCode, "", "")
        rewardRequest.setCallback(null)
        adPresenter?.loadAd(activity!!, rewardRequest.getListener(), RewardAdListener(rewardRequest))
    }

    private fun showWithdrawSuccess(data: RandomTxResultBean) {
        // A Gson round trip copies the fields whose JSON names match into WithdrawResult; if it
        // fails, an empty WithdrawResult is used instead.
        val withdrawBean: WithdrawResult = try {
            val gson = Gson()
            val json = gson.toJson(data)
            gson.fromJson(json, WithdrawResult::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            WithdrawResult()
        }
        withdrawBean.withdrawType = 1
        withdrawBean.btnType = 4
        // If the user does not jump, the caller gets 1. If they jump, withdrawVerified is set and
        // a calendar reminder is scheduled.
        NewTwoWithdrawSuccessDialog.show(activity!!, withdrawBean) { jumped ->
            if (!jumped) resultCallback?.invoke(1)
            else {
                withdrawVerified = jumped
                // 记录日历提醒
                CalendarRemindHelper().remind(39321, activity!!, fragment, true)
            }
        }
    }

    private fun startCaptcha() {
        // 标记验证码运行中
        AppHolder.isCaptchaRunning = true

        // Built once and reused, since its callbacks read only the current mainHeaderTask and
        // resultCallback.
        if (captchaListener == null)
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    // Any close except a verify-success close, including a user close or a loading
                    // close, reports 1 to the caller.
                    if (closeType != Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        resultCallback?.invoke(1)
                    }

                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> Logger.log(
                            tag,
                            "YiDunVerify onClose 用户关闭验证码 ",
                        )

                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> Logger.log(
                            tag,
                            "YiDunVerify onClose 校验通过，流程自动关闭 "
                        )

                        Captcha.CloseType.TIP_CLOSE -> Logger.log(
                            tag,
                            "YiDunVerify onClose loading关闭"
                        )

                        else -> {}
                    }
                }

                override fun onError(code: Int, msg: String) {
                    Logger.log(tag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    Logger.log(tag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger.log(
                        tag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    // A non-empty validate string is sent with captcha_id for a server check,
                    // whose answer arrives in onCaptchaVerifyResult or onCaptchaErrorResult.
                    if (!TextUtils.isEmpty(validate)) {
                        Logger.log(tag, "YiDunVerify 验证成功 ")
                        // 验证成功
                        mainHeaderTask?.let {
                            viewModel.verifyCaptcha(
                                validate,
                                it.captcha_id ?: ""
                            )
                        }
                    } else {
                        // 验证失败
                        Logger.log(tag, "YiDunVerify 验证失败 ")
                        viewModel.onCaptchaFailed()
                    }
                }
            }

        if (mainHeaderTask != null) {
            // With an empty captcha_id no captcha is created, and this path triggers nothing
            // further.
            if (!TextUtils.isEmpty(mainHeaderTask?.captcha_id)) {
                val captchaId = mainHeaderTask?.captcha_id
                // verify_mode is compared with the enum's string form; any other value, null
                // included, selects the no-sense intelligent mode.
                val isModeCaptcha =
                    CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == mainHeaderTask?.verify_mode
                Logger.log(
                    tag,
                    "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha"
                )
                val builder = CaptchaConfiguration.Builder()
                    .captchaId(captchaId) //验证id
                    .size("small")
                    .mode(
                        if (isModeCaptcha)
                            CaptchaConfiguration.ModeType.MODE_CAPTCHA else
                            CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE //无感知
                    )
                    .listener(captchaListener) // 验证码异步回调监听
                    .timeout((10 * 1000).toLong()) // 验证控件超时时间（ms）
                    .debug(AppHolder.isDebug)
                // The timeout set above is 10 * 1000 = 10000 ms. init() must come before
                // validate() on the shared Captcha instance.
                val configuration = builder.build(activity)
                Captcha.getInstance().init(configuration).validate()
            }
        }
    }

    // ====================== ViewModel 回调 ======================

    /**
     * 提现接口结果回调。
     * 首次结果：成功 → 进入绑定 / 认证 / 验证码校验流程；失败 → resultCallback(1)。
     * 再次结果：成功 → 关闭提现弹窗 → resultCallback(2) → 弹提现成功弹窗；失败 → resultCallback(1)。
     */
    private fun onRandomTxResult(bean: RandomTxResultBean?) {
        // Responses are ignored while observers are being re-attached or once the activity is
        // destroyed.
        if (busy) return
        if (activity?.isDestroyed == true) return
        // Trace: the first non-null response sets verifyPending and runs the checks with
        // isRealName=true, which may start a captcha. The next non-null response is the final
        // withdrawal. A null response at either stage reports 1.
        if (!verifyPending) {
            // 申请提现核验
            verifyPending = bean != null
            if (bean != null) verifyAndWithdraw(true)
            else {
                resultCallback?.invoke(1)
            }
        } else {
            // 提交提现申请
            if (bean != null) {
                // 关闭提现弹窗，让提现成功弹窗接着展示
                randomTxDialog?.dismiss()
                // The caller hears 2 before the success dialog opens, so it can refresh while the
                // dialog is shown.
                resultCallback?.invoke(2)
                // 展示提现成功弹窗
                showWithdrawSuccess(bean)
            } else {
                // 提现失败
                resultCallback?.invoke(1)
                if (!TextUtils.isEmpty(null))
                    ToastHelper.showToast("")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: CommonEvent?) {
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        if (event == null) return
        // Only type 5000 events with code 1082 continue the flow; other CommonEvents are ignored.
        if (event.type == 5000) {
            // 激励视频回调
            if (event.code == 1082) {
                verifyAndWithdraw(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (activity?.isDestroyed == true) return
        if (event != null) {
            // Any non-null event is taken as a finished phone verification, clearing the flag
            // before the checks run again.
            mainHeaderTask?.is_verify_phone = false
            verifyAndWithdraw(false)
        }
    }

    /**
     * The checks run in order: binding, then phone, then submit. Each one that is unmet returns
     * early, and its completion handler calls back in with false, so the flow resumes at the next
     * unmet step.
     */
    private fun verifyAndWithdraw(isRealName: Boolean) {
        val task = mainHeaderTask ?: return
        // 没绑定支付宝 → 绑定
        if (!task.isBind_zfb) {
            if (activity == null) return
            // The dialog closes on either choice. Agreeing starts binding; declining reports 1.
            bindPayDialog = BindPayTypeDialog.show(activity!!) {
                bindPayDialog?.dismiss()
                if (it) {
                    // Passing this as the VerifyCallback routes the binding outcome to
                    // onBindZfbSuccess or onBindZfbFailed.
                    WithdrawCaptchaHelper(activity, this).bindZfb()
                } else {
                    resultCallback?.invoke(1)
                }
            }
            return
        }
        // 没验证手机
        if (mainHeaderTask?.is_verify_phone == true) {
            // Submission waits until is_verify_phone is cleared by onPhoneVerifyResult or
            // onUserVerityEvent.
            requestPermissionsSafely()
            return
        }

        // 提现
        submitWithdraw(isRealName)
    }

    override fun onBindZfbSuccess() {
        if (activity?.isDestroyed == true) return
        ToastHelper.showToast("绑定支付宝成功")
        // The flag is set locally so the next pass skips the binding step.
        mainHeaderTask?.isBind_zfb = true
        verifyAndWithdraw(false)
    }

    override fun onBindZfbFailed(message: String?) {
        if (activity?.isDestroyed == true) return
        // The same bind dialog is shown again so the user can retry.
        bindPayDialog?.show()
        ToastHelper.showToast("绑定支付宝失败")
    }

    private fun requestPermissionsSafely() {
        if (activity?.isDestroyed == true) return
        requestPermissions()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        YiDunAuthManager.getInstance().auth(activity!!) {
        }
    }

    private fun onPhoneVerifyResult(success: Boolean) {
        if (busy) return
        if (activity?.isDestroyed == true) return
        if (success) {
            mainHeaderTask?.is_verify_phone = false
            ToastHelper.showToast("手机号认证成功")
            verifyAndWithdraw(false)
        } else {
            // On a failed phone check, YiDun auth runs again with an empty callback, and the flow
            // waits for a later result.
            YiDunAuthManager.getInstance().auth(activity!!) {
            }
        }
    }

    // 账号人机验证
    private fun onCaptchaVerifyResult(result: YiDunVerifyBean.Result?) {
        if (busy) return
        if (activity?.isDestroyed == true) return
        if (result != null) {
            // 人机验证成功
            mainHeaderTask?.is_verify_captcha = false
            verifyAndWithdraw(false)
        }
    }

    private fun onCaptchaErrorResult(result: YiDunVerifyErrorBean.Result?) {
        if (busy) return
        if (activity?.isDestroyed == true) return
        if (result != null) {
            // When the server reports the captcha as out, the shared Captcha instance is
            // destroyed, and any exception is only printed.
            if (result.captcha_verify_out == true) {
                // 销毁验证码
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(result.captcha_verify_out_text)) {
                ToastHelper.showToast(result.captcha_verify_out_text.toString())
            }
        }
    }

    // ====================== 权限回调 ======================

    private fun onFragmentPermissionResult(map: Map<String, Boolean>) {
        // The result map is not inspected, so the callback is installed whether the permission was
        // granted or denied. Empty cert or token opens SMS auth; otherwise the pair goes to the
        // ViewModel.
        YiDunAuthManager.getInstance().setCallback { cert, token ->
            if (cert.isEmpty() || token.isEmpty()) {
                // 异常
                onVerifyFailed(cert, token)
            } else {
                onVerifyPassed(cert, token)
            }
        }
    }

    private fun onActivityPermissionResult(map: Map<String, Boolean>) {
        YiDunAuthManager.getInstance().setCallback { cert, token ->
            if (cert.isEmpty() || token.isEmpty()) {
                // 异常
                onVerifyFailed(cert, token)
            } else {
                onVerifyPassed(cert, token)
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun requestPermissions() {
        val permission: ArrayList<String> = ArrayList()
        if (activity == null) return

        // From API 30 (R) READ_PHONE_NUMBERS is checked; earlier versions check READ_PHONE_STATE.
        val permission2: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }
        try {
            if (ContextCompat.checkSelfPermission(activity!!, permission2)
                != PackageManager.PERMISSION_GRANTED
            ) {
                permission.add(permission2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With the permission already granted, the callback is installed at once without launching
        // any request.
        if (permission.isEmpty()) {
            // 如果没有需要申请的权限，直接调用验证逻辑
            YiDunAuthManager.getInstance().setCallback { cert, token ->
                if (cert.isEmpty() || token.isEmpty()) {
                    // 异常
                    onVerifyFailed(cert, token)
                } else {
                    onVerifyPassed(cert, token)
                }
            }
        } else {
            // The fragment launcher is used whenever a fragment is held, so
            // registerPermissionLaunchers must have received that fragment.
            if (fragment == null) {
                permissionLauncher?.launch(permission.toTypedArray())
            } else {
                fragmentPermissionLauncher?.launch(permission.toTypedArray())
            }
        }
    }

    fun onVerifyPassed(certifyId: String?, token: String?) {
        if (activity?.isDestroyed == true) return
        // Null ids are sent as empty strings.
        viewModel.verifyYiDun(certifyId ?: "", token ?: "")
    }

    fun onVerifyFailed(certifyId: String?, token: String?) {
        if (activity?.isDestroyed == true) return
        openMessageAuth()
    }

    /** 跳转短信认证页 */
    private fun openMessageAuth() {
        // Opens the SMS verification screen by route path.
        RouteUtils.navigate("/b_walk_feed/MessageAuthActivity")
    }
}
