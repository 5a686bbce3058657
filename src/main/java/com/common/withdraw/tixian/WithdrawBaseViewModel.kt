/*
 * Drives a withdrawal request through several gates: payout account binding, then a captcha, then
 * phone verification, and finally submission to one of three server endpoints. A caller starts it
 * with verifyAndWithdraw or withdrawBySelectType. Each records withdrawMode and caches the bean in
 * withdrawInfo. If the account for the chosen txType is not bound, the method starts binding;
 * otherwise checkVerifyAndWithdraw either raises a LiveData flag for the UI or submits. Every
 * asynchronous success (binding, captcha, phone auth, pre-withdraw) updates the cached bean and
 * re-enters the entry point named by withdrawMode, so the flow loops until no gate is left. init2
 * must run with an activity before binding, captcha or dialogs can work, and onCleared undoes its
 * EventBus registration.
 */
package com.common.withdraw.tixian

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.common.withdraw.util.YiDunAuthUtil
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.BindZfbEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiService
import com.garrilix.common.utils.RouteUtils
import com.garrilix.common.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import java.lang.ref.WeakReference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityStateChecker
import unnamed.GsonUtils
import unnamed.Logger
import unnamed.ResultHandler
import unnamed.UserManager
import unnamed.WechatBindListener
import unnamed.WechatHelper
import unnamed.ZfbBindListener
import unnamed.ZfbHelper

/**
 * Implements both binding listener interfaces so the helpers built in init2 report back here; this
 * class's simple name is the key used to route WeChat codes and phone-auth results to the instance
 * that asked for them.
 */
open class WithdrawBaseViewModel : BaseViewModel(), ZfbBindListener, WechatBindListener {

    /**
     * Called from onCleared; subclasses that override it should keep the unregister call, or
     * EventBus keeps delivering to a dead view model.
     */
    open fun clear() {
        Log.e(tag, "eventbus-unregister:${this.javaClass.simpleName}")
        EventBus.getDefault().unregister(this)
        activity = null
    }

    override fun onCleared() {
        super.onCleared()
        clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onBindWxEvent(event: BindWXEvent?) {
        Log.e(tag, "绑定微信成功--simpleName:${this.javaClass.simpleName}")
        // bindWechat passes javaClass.simpleName to the helper's login; events with an empty code
        // or a different position are dropped, so only the requesting instance forwards the code.
        if (event == null || TextUtils.isEmpty(event.code)
            || !TextUtils.equals(javaClass.simpleName, event.position)
        ) return
        sendWxCode(event.code)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onUserVerityEvent(event: UserVerityEvent?) {
        Log.e(tag, "认证成功--authPosition:${authPosition}")
        // authPosition is set only in onVerifyPhoneFail, so this matches only the instance that
        // opened the auth screen; clearing it first makes the resume happen once.
        if (event != null && authPosition == javaClass.simpleName) {
            authPosition = ""
            onPhoneVerified()
        }
    }

    /**
     * Callback code 5 reports the zfb binding; the cached bean is marked bound and re-entry now
     * passes the txType 2 binding check.
     */
    override fun onZfbBound() {
        callback(5, null)
        withdrawInfo?.let {
            it.bind_zfb = true
            // Publishes the txType chosen before binding so the UI can reflect it.
            txTypeLive.value = withdrawInfo?.txType
            if (withdrawMode == 0) {
                verifyAndWithdraw(withdrawInfo)
            } else {
                withdrawBySelectType(withdrawInfo)
            }
        }
    }

    override fun onWxBindFailed(msg: String?) {
        ToastHelper.showToast("绑定失败，请稍后再试！")
        callback(0, null)
    }

    override fun onZfbBindFailed(msg: String?) {
        ToastHelper.showToast("绑定失败，请稍后再试！")
        callback(0, null)
    }

    /**
     * Callback code 6 reports the WeChat binding; the bound flag is always set, but re-entry
     * happens only when the helper's state is 0.
     */
    override fun onWechatBound(wechatBean: WechatBean?) {
        callback(6, null)
        withdrawInfo?.let {
            it.bind_wx = true
            txTypeLive.value = withdrawInfo?.txType
            if (wechatHelper?.state == 0) {
                if (withdrawMode == 0) {
                    verifyAndWithdraw(withdrawInfo)
                } else {
                    withdrawBySelectType(withdrawInfo)
                }
            }
        }
    }

    /**
     * Fallback when the one-step phone token is unavailable; the phone and code arguments are not
     * used here.
     */
    private fun onVerifyPhoneFail(phone: String, code: String) {
        Log.e(tag, "onVerifyPhoneFail---")
        if (ActivityStateChecker.isActive(activity)) {
            // Remembers which instance launched the auth screen so onUserVerityEvent can resume
            // it.
            authPosition = javaClass.simpleName
            val bundle = Bundle()
            bundle.putInt("position", 0)
            RouteUtils.navigate("/b_walk_feed/MessageAuthActivity", bundle)
        }
    }

    private val tag = "ralrolio"

    /**
     * Weak copy used for building the captcha and the helpers; the strong activity field is nulled
     * in clear.
     */
    private var activityRef: WeakReference<Activity>? = null
    var activity: Activity? = null
        private set

    private var wechatHelper: WechatHelper? = null
    private var zfbHelper: ZfbHelper? = null

    /**
     * Empty means no phone auth is pending for this instance.
     */
    private var authPosition = ""
    var withdrawInfo: WithdrawInfoBean? = null
        private set
    /**
     * Codes sent in this class: 0 for failure or cancel, 5 zfb bound, 6 wx bound, 7 captcha
     * passed, 8 phone verified, 9 final withdrawal succeeded. The default ignores them all.
     */
    var callback: (Int, Any?) -> Unit = { _, _ -> }
    private var captchaListener: CaptchaListener? = null

    /**
     * When true, withdrawBySelectType shows the pay-type dialog instead of proceeding; the
     * dialog's choice resets it so the re-entry goes on to the binding checks.
     */
    var payTypeDialogEnabled = false
    /**
     * Carries a txType whose account is unbound, for the UI to handle instead of this class
     * starting binding.
     */
    val payTypeSelectLive = MutableLiveData<Int>()

    /**
     * When true, an unbound account type is published on payTypeSelectLive rather than starting
     * bindWechat or requestBindZfb.
     */
    private var showSelectOnly = false

    /**
     * Does nothing without an activity; a selection of 0 is ignored.
     */
    private fun showPayTypeDialog(money: Double) {
        activity?.let {
            XPopup.Builder(it)
                .asCustom(
                    WithdrawSelectPayTypeDialog(it, money) { txType ->
                        if (txType == 0) return@WithdrawSelectPayTypeDialog
                        // The chosen type is written into the cached bean before the bound checks,
                        // so withdrawBySelectType below uses it.
                        withdrawInfo?.txType = txType
                        payTypeDialogEnabled = false
                        // An unbound choice is handed to the UI via payTypeSelectLive and the flow
                        // stops here.
                        if (txType == 2 && withdrawInfo?.bind_zfb == false) {
                            payTypeSelectLive.value = txType
                            return@WithdrawSelectPayTypeDialog
                        }
                        if (txType == 1 && withdrawInfo?.bind_wx == false) {
                            payTypeSelectLive.value = txType
                            return@WithdrawSelectPayTypeDialog
                        }
                        withdrawBySelectType(withdrawInfo)
                    })
                .show()
        }
    }

    /**
     * 0 means verifyAndWithdraw, 1 means withdrawBySelectType; every asynchronous resume reads
     * this to re-enter the same path.
     */
    var withdrawMode = 0
        private set
    var position = 0
        private set
    /**
     * These pick the endpoint in withdraw; nineLottery is checked first, so it wins when both are
     * true.
     */
    var nineLottery = false
    var taskWithdraw = false

    /**
     * Mode and position are recorded even when the bean is null. Any txType the caller set is
     * overwritten here.
     */
    fun verifyAndWithdraw(withdrawInfo: WithdrawInfoBean?, position: Int = 0) {
        withdrawMode = 0
        this.position = position
        if (withdrawInfo == null) return
        // Examples: money 0.5 with zfb bound and wx unbound gives 2; money 0.5 with both bound
        // gives 1; money 0.2 gives 2 whatever is bound.
        withdrawInfo.txType = if (withdrawInfo.money >= 0.3) {
            if (withdrawInfo.bind_zfb && !withdrawInfo.bind_wx) 2 else 1
        } else {
            2
        }
        // Cached before the binding checks so the bind callbacks can find and resume it.
        this.withdrawInfo = withdrawInfo
        when (withdrawInfo.txType) {
            1 -> {
                if (!withdrawInfo.bind_wx) {
                    if (showSelectOnly) {
                        payTypeSelectLive.value = withdrawInfo.txType
                    } else {
                        bindWechat()
                    }
                    return
                }
            }
            2 -> {
                if (!withdrawInfo.bind_zfb) {
                    if (showSelectOnly) {
                        payTypeSelectLive.value = withdrawInfo.txType
                    } else {
                        requestBindZfb()
                    }
                    return
                }
            }
        }
        checkVerifyAndWithdraw(withdrawInfo)
    }

    /**
     * Unlike verifyAndWithdraw, this keeps the caller's txType and can defer to the pay-type
     * dialog.
     */
    fun withdrawBySelectType(withdrawInfo: WithdrawInfoBean?, position: Int = 0) {
        withdrawMode = 1
        this.position = position
        Log.e(tag, "txInfoBean:" + GsonUtils.toJson(withdrawInfo))
        if (withdrawInfo == null) return
        this.withdrawInfo = withdrawInfo
        if (payTypeDialogEnabled) {
            showPayTypeDialog(withdrawInfo.money.toDouble())
            return
        }
        // A txType other than 1 or 2 skips the binding checks and goes straight to verification.
        when (withdrawInfo.txType) {
            1 -> {
                if (!withdrawInfo.bind_wx) {
                    if (showSelectOnly) {
                        payTypeSelectLive.value = withdrawInfo.txType
                    } else {
                        bindWechat()
                    }
                    return
                }
            }
            2 -> {
                if (!withdrawInfo.bind_zfb) {
                    if (showSelectOnly) {
                        payTypeSelectLive.value = withdrawInfo.txType
                    } else {
                        requestBindZfb()
                    }
                    return
                }
            }
        }
        checkVerifyAndWithdraw(withdrawInfo)
    }

    /**
     * Gate order: prepay 1 skips captcha and phone and submits at once; otherwise the captcha
     * comes before the phone check. Each flag raises LiveData and stops, and the UI must call
     * startCaptchaVerify or startYiDunVerifyPhone, whose success clears the flag and re-enters.
     * Example: with prepay 1 and both flags set, the first pass submits; prepay then becomes 2,
     * and the re-entry stops at the captcha.
     */
    private fun checkVerifyAndWithdraw(withdrawInfo: WithdrawInfoBean) {
        if (withdrawInfo.prepay == 1) {
            withdraw(withdrawInfo)
            return
        }
        if (withdrawInfo.is_verify_captcha) {
            captchaRequired.value = true
            return
        }
        if (withdrawInfo.is_verify_phone) {
            phoneVerifyRequired.value = true
            return
        }
        withdraw(withdrawInfo)
    }

    val captchaRequired = MutableLiveData<Boolean>()

    /**
     * The loading indicator is turned on first. The listener is created once and reused on later
     * calls, and no captcha starts while captcha_id is empty.
     */
    fun startCaptchaVerify() {
        AppHolder.instance.setLoading(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        // Only a user close reports failure (code 0); the other close types are
                        // just logged.
                        Captcha.CloseType.USER_CLOSE -> {
                            Logger.d(tag, "YiDunVerify onClose 用户关闭验证码 ")
                            callback(0, null)
                        }
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            Logger.d(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }
                        Captcha.CloseType.TIP_CLOSE -> {
                            Logger.d(tag, "YiDunVerify onClose loading关闭")
                        }
                        else -> {}
                    }
                }

                override fun onError(code: Int, msg: String) {
                    Logger.d(tag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    Logger.d(tag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger.d(tag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // A non-empty validate token is checked by the server against captcha_id; an
                    // empty one asks the server via reportYiDunVerifyError whether to give up.
                    if (!TextUtils.isEmpty(validate)) {
                        Logger.d(tag, "YiDunVerify 验证成功 ")
                        verifyCaptcha(validate, withdrawInfo?.captcha_id ?: "")
                    } else {
                        Logger.d(tag, "YiDunVerify 验证失败 ")
                        reportYiDunVerifyError()
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(withdrawInfo?.captcha_id)) {
            val captchaId = withdrawInfo?.captcha_id ?: ""
            val captchaMode = CaptchaConfiguration.ModeType.MODE_CAPTCHA
            // Uses plain captcha mode only when verify_mode equals that mode's string form; any
            // other value, null included, selects the no-sense mode.
            val isModeCaptcha = captchaMode.toString() == withdrawInfo?.verify_mode
            Logger.d(tag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val captchaConfiguration = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(if (!isModeCaptcha) CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE else captchaMode)
                .listener(captchaListener)
                .timeout(10000L)
                .debug(AppHolder.instance.isDebug())
                .build(activityRef?.get())
            Captcha.getInstance().init(captchaConfiguration).validate()
        }
    }

    /**
     * A response with result true resumes the flow; any other result or an error reports code 0
     * and a toast.
     */
    fun verifyCaptcha(validate: String, captcha_id: String) {
        ApiService.request(this)
            .submitTrio(
                UserManager.instance.token, validate, captcha_id,
                ResultHandler(
                    { result ->
                        if (result?.result == true) {
                            // If the cached bean is gone there is nothing to resume, and no
                            // callback is sent.
                            if (withdrawInfo == null) return@ResultHandler
                            // Cleared so the re-entry below does not ask for captcha again.
                            withdrawInfo?.is_verify_captcha = false
                            callback(7, null)
                            if (withdrawMode == 0) verifyAndWithdraw(withdrawInfo) else withdrawBySelectType(withdrawInfo)
                        } else {
                            ToastUtils.showShort("验证失败，请重新验证!")
                            callback(0, null)
                        }
                    }, { err ->
                        ToastUtils.showShort("验证失败，请重新验证!")
                        callback(0, null)
                    }
                ))
    }

    val phoneVerifyRequired = MutableLiveData<Boolean>()

    private fun doYiDunPhoneAuth(phone: String, code: String) {
        yiDunPhoneAuth(phone, code)
    }

    fun startYiDunVerifyPhone() {
        // Both token parts must be non-empty to try server-side auth; otherwise the message auth
        // screen is opened.
        YiDunAuthUtil.instance.getPhoneToken { s: String, s2: String ->
            if (s.isNotEmpty() && s2.isNotEmpty()) {
                doYiDunPhoneAuth(s, s2)
            } else {
                onVerifyPhoneFail("", "")
            }
        }
    }

    /**
     * Any success response counts as verified; its content is not inspected.
     */
    fun yiDunPhoneAuth(phone: String?, code: String?) {
        ApiService.request(this)
            .submitTriple(UserManager.instance.token, phone, code,
                ResultHandler({
                    onPhoneVerified()
                }, { err ->
                    ToastUtils.showShort("验证失败，请重新验证!")
                    callback(0, null)
                })
            )
    }

    /**
     * Clearing is_verify_phone lets the re-entry pass the phone gate. Callback code 8 is sent, and
     * nothing happens if no bean is cached.
     */
    fun onPhoneVerified() {
        withdrawInfo?.let {
            withdrawInfo?.is_verify_phone = false
            callback(8, null)
            if (withdrawMode == 0) {
                verifyAndWithdraw(withdrawInfo)
            } else {
                withdrawBySelectType(withdrawInfo)
            }
        }
    }

    /**
     * Must be called before bindWechat, requestBindZfb or startCaptchaVerify; the isRegistered
     * check keeps repeated calls from registering twice with EventBus.
     */
    fun init2(activity: Activity) {
        this.activity = activity
        activityRef = WeakReference(activity)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        activityRef?.get()
            ?.let {
                YiDunAuthUtil.instance.init(it) {}
                // Both helpers get this instance as their listener, which routes results to
                // onWechatBound, onZfbBound and the failure methods.
                wechatHelper = WechatHelper(it, this)
                zfbHelper = ZfbHelper(it, this)
            }
    }

    fun bindWechat() {
        AppHolder.instance.setLoading(true)
        // Without init2 the helper is null, so no login starts but loading is still turned on.
        wechatHelper?.login(javaClass.simpleName)
    }

    fun requestBindZfb() {
        AppHolder.instance.setLoading(true)
        zfbHelper?.bindZfb(BindZfbEvent.BindZfbScene.COMMON_WITHDRAW)
    }

    fun sendWxCode(code: String) {
        wechatHelper?.sendCode(code)
    }

    /**
     * Receives the bean with the tips filled in after a final (non-prepay) withdrawal succeeds.
     */
    val withdrawInfoLive = MutableLiveData<WithdrawInfoBean>()

    /**
     * The endpoint is chosen by the nineLottery and taskWithdraw flags. Fields go out as strings,
     * so a null bean sends the text "null" for money, prepay and txType.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun withdraw(bean: WithdrawInfoBean?) {
        if (nineLottery) {
            withDrawForNineLottery(bean)
            return
        }
        if (taskWithdraw) {
            withDrawForTask(bean)
            return
        }
        Log.e(tag, "请求提现---")
        // A prepay 1 response is a pre-withdrawal. It sets the cached bean's prepay to 2 and
        // either asks the UI for a video or re-enters; the re-entry now passes through the captcha
        // and phone gates before the second submit.
        ApiService.request(this)
            .submitForm(
                bean?.withdraw_id,
                "${bean?.money}",
                "${bean?.prepay}",
                bean?.type ?: "",
                "${bean?.txType}",
                ResultHandler(
                    { result ->
                        if (bean?.prepay == 1) {
                            // 预提现完成后置为2，再走正式提现
                            withdrawInfo?.prepay = 2
                            if (bean.isNeedWithdrawVideo == true) {
                                withdrawVideoRequired.value = true
                            } else {
                                if (withdrawMode == 0) {
                                    verifyAndWithdraw(withdrawInfo)
                                } else {
                                    withdrawBySelectType(withdrawInfo)
                                }
                            }
                        } else {
                            callback(9, null)
                            // The response's txType is taken from the bean, falling back to 1.
                            result?.txType = bean?.txType ?: 1
                            // withdraw_tips2 goes to tips and withdraw_tips goes to answerTips; a
                            // missing value becomes an empty string.
                            bean?.tips = result?.withdraw_tips2 ?: ""
                            bean?.answerTips = result?.withdraw_tips ?: ""
                            withdrawInfoLive.value = bean!!
                        }
                    }, { err ->
                        ToastHelper.showToast(err.errMsg)
                        callback(0, null)
                    })
            )
    }

    /**
     * Same response handling as withdraw, but posted through postFormAlt.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun withDrawForNineLottery(bean: WithdrawInfoBean?) {
        Log.e(tag, "请求提现---")
        ApiService.request(this)
            .postFormAlt(
                bean?.withdraw_id,
                "${bean?.money}",
                "${bean?.prepay}",
                bean?.type ?: "",
                "${bean?.txType}",
                ResultHandler(
                    { result ->
                        if (bean?.prepay == 1) {
                            // 预提现完成后置为2，再走正式提现
                            withdrawInfo?.prepay = 2
                            if (bean.isNeedWithdrawVideo == true) {
                                withdrawVideoRequired.value = true
                            } else {
                                if (withdrawMode == 0) {
                                    verifyAndWithdraw(withdrawInfo)
                                } else {
                                    withdrawBySelectType(withdrawInfo)
                                }
                            }
                        } else {
                            callback(9, null)
                            result?.txType = bean?.txType ?: 1
                            bean?.tips = result?.withdraw_tips2 ?: ""
                            bean?.answerTips = result?.withdraw_tips ?: ""
                            withdrawInfoLive.value = bean!!
                        }
                    }, { err ->
                        ToastHelper.showToast(err.errMsg)
                        callback(0, null)
                    })
            )
    }

    /**
     * Only withDrawForTask publishes the server result here.
     */
    val withdrawResultLive = MutableLiveData<WithdrawResult>()
    val txTypeLive = MutableLiveData<Int>()
    val tipsVisible = MutableLiveData<Boolean>()
    /**
     * Raised when a pre-withdrawal response needs a video before the final submit; the re-entry is
     * then left to the UI.
     */
    val withdrawVideoRequired = MutableLiveData<Boolean>()

    /**
     * Consulted after a failed captcha validation. When captcha_verify_out is true it reports code
     * 0 and tears down the captcha, with any exception only printed. The server text is shown
     * whenever it is non-empty.
     */
    fun reportYiDunVerifyError() {
        ApiService.request(this)
            .loadBalance(
                ResultHandler(
                    { result ->
                        if (result != null) {
                            if (result.captcha_verify_out == true) {
                                callback(0, null)
                                try {
                                    Captcha.getInstance().destroy()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            if (!result.captcha_verify_out_text.isNullOrEmpty()) {
                                ToastUtils.showShort(result.captcha_verify_out_text)
                            }
                        }
                    }, { it ->
                        ToastHelper.showToast(it.errMsg)
                    }
                )
            )
    }

    /**
     * Sends task_id rather than withdraw_id. Unlike the other submits, it does not copy txType
     * into the result, and it also publishes the result on withdrawResultLive.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun withDrawForTask(bean: WithdrawInfoBean?) {
        Log.e(tag, "请求提现---")
        ApiService.request(this)
            .postForm(
                bean?.task_id,
                "${bean?.money}",
                "${bean?.prepay}",
                bean?.type ?: "",
                "${bean?.txType}",
                ResultHandler(
                    { result ->
                        if (bean?.prepay == 1) {
                            // 预提现完成后置为2，再走正式提现
                            withdrawInfo?.prepay = 2
                            if (bean.isNeedWithdrawVideo == true) {
                                withdrawVideoRequired.value = true
                            } else {
                                // Re-entry passes through the gates again, now with prepay 2.
                                Log.e(tag, "预提现成功--开始正式提现")
                                if (withdrawMode == 0) {
                                    verifyAndWithdraw(withdrawInfo)
                                } else {
                                    withdrawBySelectType(withdrawInfo)
                                }
                            }
                        } else {
                            callback(9, null)
                            bean?.tips = result?.withdraw_tips2 ?: ""
                            bean?.answerTips = result?.withdraw_tips ?: ""
                            withdrawInfoLive.value = bean!!
                            withdrawResultLive.value = result
                        }
                    }, { err ->
                        ToastHelper.showToast(err.errMsg)
                        callback(0, null)
                    })
            )
    }

}
