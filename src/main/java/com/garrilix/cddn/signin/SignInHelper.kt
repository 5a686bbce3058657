/*
 * Runs a daily sign-in reward flow. show() opens the sign-in dialog for a FragmentActivity or a
 * Fragment, then passes the chosen daily entry through optional ad or account dialogs, Alipay
 * binding, phone verification and a captcha before it sends a withdraw request to the shared
 * SignInViewModel. Results come back asynchronously through LiveData observers, EventBus
 * subscribers and the AccountAuthCallback overrides. Most of them clear a flag on dailyGold or
 * signInData and re-enter verifyAndWithdraw, which re-checks the gates in order. The final outcome
 * goes to the caller through mActivityResultListener as 1 or 2.
 */
package com.garrilix.cddn.signin

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.garrilix.ad.msdk.helper.ADHelper
import com.garrilix.cddn.ui.dialog.BindPayTypeDialog
import com.garrilix.cddn.ui.dialog.ConfirmSignInDialog
import com.garrilix.cddn.ui.dialog.EnterAccountDialog
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog
import com.garrilix.cddn.ui.dialog.TwoNewerSignInDialog
import com.garrilix.common.app.BaseApplication
import com.garrilix.common.bean.NewSignInResultBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.BindZfbEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.SignCalendarRemindEvent
import com.garrilix.common.event.WatchVideoEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.reference.KWeakReference
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.utils.CalendarRemindHelper
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountAuthCallback
import unnamed.AppConfigHolder
import unnamed.AuthTypeHelper
import unnamed.BindAlipayHelper
import unnamed.Logger
import unnamed.SingletonHolder
import unnamed.YiDunLoginHelper

/**
 * 签到流程帮助类
 *
 */
class SignInHelper private constructor() : AccountAuthCallback {
    private val TAG = SignInHelper::class.java.simpleName
    /**
     * Read through the KWeakReference delegate, so it can read back as null; callers check for
     * null or isDestroyed before using it.
     */
    private var activity: FragmentActivity? by KWeakReference<FragmentActivity>()

    private var fragment: Fragment? by KWeakReference<Fragment>()

    /**
     * The view model is created lazily and held in the companion, so one instance and its LiveData
     * values last across every show call and host.
     */
    companion object : SingletonHolder<SignInHelper>(::SignInHelper) {
        private val viewModel: SignInViewModel by lazy {
            SignInViewModel()
        }
    }

    /**
     * mPermissionLauncher serves activity hosts and mPermissionLauncher2 serves fragment hosts.
     * Both are set by registerPermissionLaunchers; if neither was registered, the safe-call launch
     * in requestPhonePermission does nothing.
     */
    private var mPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var mPermissionLauncher2: ActivityResultLauncher<Array<String>>? = null
    /**
     * Built once on the first showCaptcha call and reused for every later captcha.
     */
    private var captchaListener: CaptchaListener? = null


    /**
     * Set when the user accepts the calendar reminder in the success dialog;
     * onSignCalendarRemindEvent consumes it once.
     */
    private var showCalendarRemindDialog = false
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var signInData: SignInDataHomeBean? = null
    private var bindPayPopup: BasePopupView? = null
    /**
     * False until the first non-null sign-in result arrives after onSignInStart. It selects the
     * last withdraw argument ("1" then "2") and which branch onSignInResult takes.
     */
    private var isSignedAndNeedDialog = false
    private var signupPopup: BasePopupView? = null
    /**
     * True only while show() rebinds observers. LiveData delivers its current value as soon as it
     * is observed by an already started owner, and the handlers return early while this is set, so
     * a stale value cannot restart the flow.
     */
    private var isShowing = false
    /**
     * Receives 1 when the flow ends, is cancelled or fails, and 2 when the success dialog closes
     * without the calendar reminder.
     */
    private var mActivityResultListener: ((Int) -> Unit)? = null

    /**
     * The owner the observers are bound to, kept so they can be removed from it before binding to
     * a new one.
     */
    private var owner: LifecycleOwner? by KWeakReference<LifecycleOwner>()

    /**
     * The isRegistered check matters because EventBus throws if the same subscriber registers
     * twice.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * The default true is used when the activity changed: one-key login is re-initialised for it
     * and observers are rebound. false, used when only the fragment changed, only rebinds
     * observers.
     */
    private fun authChanged(isDialogShowing: Boolean? = true) {
        if (isDialogShowing == true) {
            initYiDunAuth()
        }
        observeViewModel()
    }

    /**
     * Handles canWithdrawLiveData, which requestCanWithdraw from onSignInStart fills. It picks the
     * amount to show, then routes by cddn_ad_qdlxjtc the same way onSignInStart does.
     */
    private fun canWithdrawChange(canWithdraw: Boolean) {
        if (isShowing) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }
        val appConfig = AppConfigHolder.appConfig
        var money: Any?
        if (canWithdraw && appConfig?.isRta_is_tx == false) {
            money = appConfig.rta_money ?: 1f
        } else {
            money = dailyGold?.money
        }
        val appConfigBean = AppConfigHolder.appConfig
        // A missing config counts as 1, which leads to the account dialog. 3 plays a full-screen
        // video, and 0 or below goes straight to the withdraw.
        val cddn_ad_qdlxjtc = appConfigBean?.ad_cddn_list?.cddn_ad_qdlxjtc ?: 1
        if (cddn_ad_qdlxjtc > 0 && cddn_ad_qdlxjtc != 3) {
            showEnterAccountDialog(money.toString())
        } else if (cddn_ad_qdlxjtc == 3) {
            ADHelper.showFullScreenVideo(activity, 24002, null, {
                // Clears jlsp_num, the value onSignInStart checks for 1 before routing through
                // this ad step.
                dailyGold?.jlsp_num = 0
                verifyAndWithdraw(false)
            })
        } else {
            dailyGold?.jlsp_num = 0
            verifyAndWithdraw(false)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        val instance = YiDunLoginHelper.getInstance()
        // activity!! throws if the activity is gone; authChanged calls this only right after
        // show() has stored a non-null activity.
        instance.init(activity!!) {
        }
    }

    /**
     * 易盾验证结果
     */
    private fun onVerifyResult(result: YiDunVerifyBean.Result?) {
        if (isShowing) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }
        // A null result is ignored. A non-null one clears the captcha flag so that requestWithdraw
        // does not show the captcha again on re-entry.
        result?.let {
            dailyGold?.set_verify_captcha(false)
            verifyAndWithdraw(false)
        }
    }

    /**
     * Callers reach this only with a positive value other than 3. The callback re-reads the
     * config: 1 plays a reward video, whose end arrives as a WatchVideoEvent; 2 plays an
     * interstitial; any other value, for example 4, withdraws directly.
     */
    private fun showEnterAccountDialog(money: String) {
        if (activity == null) {
            return
        }
        EnterAccountDialog.show(activity!!, money) {
            val appConfigBean = AppConfigHolder.appConfig
            val cddn_ad_qdlxjtc = appConfigBean?.ad_cddn_list?.cddn_ad_qdlxjtc ?: 1
            if (cddn_ad_qdlxjtc == 1) {
                val rewardVideoParam = RewardVideoParam()
                rewardVideoParam.setPosition(EventCodes.SIGN_IN_REWARD_VIDEO)
                rewardVideoParam.setType(20010)
                ADHelper.showRewardVideo(activity, rewardVideoParam)
            } else if (cddn_ad_qdlxjtc == 2) {
                ADHelper.showInterstitialAd(activity, 24002, null, {
                    dailyGold?.jlsp_num = 0
                    verifyAndWithdraw(false)
                })
            } else {
                dailyGold?.jlsp_num = 0
                verifyAndWithdraw(false)
            }
        }
    }

    /**
     * 易盾验证异常
     */
    private fun onVerifyError(result: YiDunVerifyErrorBean.Result?) {
        if (isShowing) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }
        result?.let {
            if (it.captcha_verify_out != null && it.captcha_verify_out == true) {
                try {
                    // Exceptions from destroying the captcha are printed and swallowed, so the
                    // toast below still runs.
                    Captcha.getInstance().destroy()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(it.captcha_verify_out_text)) {
                ToastHelper.invoke(it.captcha_verify_out_text.toString())
            }
        }
    }

    /**
     * 打开认证界面
     */
    private fun startMessageAuth() {
        val intent = Intent(activity, MessageAuthActivity::class.java)
        intent.putExtra("position", EventCodes.SIGN_IN_PHONE_VERIFY.toString())
        activity?.startActivity(intent)
    }

    /**
     * checkCaptcha is true only on the second request, which onSignInResult issues. On that pass a
     * pending captcha is shown instead, and its success re-enters through onVerifyResult.
     */
    private fun requestWithdraw(checkCaptcha: Boolean) {
        if (checkCaptcha && dailyGold?.is_verify_captcha() == true) {
            showCaptcha()
            return
        }
        // 1f applies while isRta_is_tx is false, canWithdraw is true and the Alipay switch is on.
        // Otherwise it uses dailyGold.money, or 0f when that is missing; for example, 0.3 is sent
        // as "0.3".
        val money =
            if (!AppConfigHolder.appConfig.isRta_is_tx && viewModel.canWithdrawLiveData.value == true && AppConfigHolder.appConfig.isZfb_rta_switch) {
                1f
            } else {
                (dailyGold?.money) ?: 0f
            }
        viewModel.withdraw(
            dailyGold?.type ?: "",
            money.toString(),
            dailyGold?.withdraw_id.toString(), "2",
            if (isSignedAndNeedDialog) {
                "2"
            } else {
                "1"
            }
        )
    }

    /**
     * The grant map is not read. A token is requested whatever the user chose, and an empty token
     * or access code falls back to SMS verification through onOneKeyLoginFailed.
     */
    private fun onActivityPermissionResult(it: Map<*, *>) {
        YiDunLoginHelper.getInstance().requestToken { token, accessCode ->
            if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                onOneKeyLoginSuccess(token, accessCode)
            } else {
                onOneKeyLoginFailed(token, accessCode)
            }
        }
    }

    /**
     * This is the central gate, checked in order: an entry must be selected, then Alipay must be
     * bound, then the phone verified, then the withdraw is requested. Each async step clears its
     * flag and calls back here. For example, with bind_ali false and verify_phone true, the
     * binding dialog comes first; onBindSuccess sets bind_ali and re-enters, which reaches the
     * phone step.
     */
    fun verifyAndWithdraw(checkCaptcha: Boolean = false) {
        if (dailyGold == null){
            return
        }
        // When signInData is null, the binding gate is skipped entirely.
        if (signInData != null && !signInData!!.bind_ali) {
            if (activity == null) {
                return
            }
            // Choosing to bind starts Alipay binding with this helper as callback. Declining asks
            // for confirmation: confirming ends the flow with 1, and cancelling shows the binding
            // popup again.
            bindPayPopup =
                BindPayTypeDialog.show(activity!!, onSure = {
                    bindPayPopup?.dismiss()
                    if (it) {
                        BindAlipayHelper(activity, this).bind(BindZfbEvent.BindZfbScene.SIGN_IN_WITHDRAW)
                    }else{
                        ConfirmSignInDialog.show(activity!!) { confirmed ->
                            if (confirmed) {
                                bindPayPopup?.dismiss()
                                mActivityResultListener?.invoke(1)
                            } else {
                                bindPayPopup?.show()
                            }
                        }
                    }
                })
            return
        }
        if (dailyGold?.is_verify_phone() == true) {
            if (activity != null){
                // Any auth type other than 1 sends the user to SMS verification; 1 goes to one-key
                // login through the phone permission.
                val userInfo = AuthTypeHelper.getAuthType(activity!!)
                if (userInfo != 1) {
                    startMessageAuth()
                    return
                }
            }

            checkPhonePermission()
        } else {
            requestWithdraw(checkCaptcha)
        }
    }

    private fun checkPhonePermission() {
        if (activity?.isDestroyed == true) {
            return
        }
        requestPhonePermission()
    }

    /**
     * 一键登录
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun requestPhonePermission() {
        val permissions = ArrayList<String>()
        if (activity == null) {
            return
        }
        // From API 30, one-key login is gated on READ_PHONE_NUMBERS; below that, READ_PHONE_STATE
        // is used.
        val permission = if (Build.VERSION.SDK_INT >= 30) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }
        try {
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // When the permission is already granted, the token is requested at once. Otherwise the
        // launcher matching the host type asks first, and its callback requests the token.
        if (permissions.isEmpty()) {
            YiDunLoginHelper.getInstance().requestToken { token, accessCode ->
                if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                    onOneKeyLoginSuccess(token, accessCode)
                } else {
                    onOneKeyLoginFailed(token, accessCode)
                }
            }
        } else {
            if (fragment == null) {
                mPermissionLauncher?.launch(permissions.toTypedArray())
            } else {
                mPermissionLauncher2?.launch(permissions.toTypedArray())
            }

        }
    }

    /**
     * Handles phoneVerifyLiveData, which verifyPhone fills. true clears the phone flag and
     * re-enters verifyAndWithdraw. false or null re-initialises one-key login and stops the flow.
     */
    private fun alipayBindFailed(alipayBindFailed: Boolean?) {
        if (isShowing) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }

        if (alipayBindFailed == true) {
            dailyGold?.set_verify_phone(false)
            ToastHelper.invoke("手机号认证成功")
            verifyAndWithdraw(false)
        } else {
            YiDunLoginHelper.getInstance().init(activity!!) {
            }
        }
    }

    private fun showCaptcha() {
        // This is set before the captcha_id check below, so it stays set even when no captcha is
        // shown.
        BaseApplication.setCaptchaShowing(true)

        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    Logger.d(TAG, "YiDunVerify onReady")
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    // Every close other than a successful verification reports 1, which ends the
                    // flow for the caller.
                    if (closeType != Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        mActivityResultListener?.invoke(1)
                    }
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        Logger.d(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        Logger.d(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        Logger.d(TAG, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger.d(
                        TAG,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    // A non-empty validate token goes to verifyCaptcha together with the entry's
                    // captcha_id; the server result arrives in onVerifyResult or onVerifyError.
                    if (!TextUtils.isEmpty(validate)) {
                        //验证成功
                        Logger.d(TAG, "YiDunVerify 验证成功 ")
                        dailyGold?.let {
                            viewModel.verifyCaptcha(validate, it.captcha_id ?: "")
                        }
                    } else {
                        Logger.d(TAG, "YiDunVerify 验证失败 ")
                        viewModel.reportCaptchaFailed()
                    }
                }

                override fun onError(code: Int, msg: String) {
                    Logger.d(TAG, "YiDunVerify code = $code msg = $msg")
                }
            }
        }
        dailyGold?.let {
            // With an empty captcha_id, no captcha is shown. requestWithdraw has already returned,
            // so the flow stops here.
            if (!TextUtils.isEmpty(it.captcha_id)) {
                val captchaId = it.captcha_id
                // verify_mode is compared to the enum constant's name. Any other value, including
                // null, selects the intelligent no-sense mode.
                val isModeCaptcha =
                    CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == it.verify_mode
                Logger.d(
                    TAG,
                    "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha"
                )
                val captchaConfiguration = CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .size("small")
                    .mode(
                        if (isModeCaptcha) {
                            CaptchaConfiguration.ModeType.MODE_CAPTCHA
                        } else {
                            CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                        }
                    )
                    .listener(captchaListener)
                    .timeout(10000)
                    .debug(BaseApplication.isDebug())
                    .build(activity)
                Captcha.getInstance().init(captchaConfiguration).validate()
            }
        }
    }

    /**
     * Observers are removed from the previous owner first, so each LiveData keeps a single
     * observer after repeated show calls.
     */
    private fun observeViewModel() {
        viewModel.apply {
            owner?.apply {
                signInResultLiveData.removeObservers(this)
                phoneVerifyLiveData.removeObservers(this)
                captchaVerifyLiveData.removeObservers(this)
                captchaVerifyErrorLiveData.removeObservers(this)
                canWithdrawLiveData.removeObservers(this)
            }

            // Fragment hosts use viewLifecycleOwner, which throws unless the fragment's view
            // exists, so show must be called after the view is created.
            owner = if (fragment == null) {
                activity
            } else {
                fragment?.viewLifecycleOwner
            }
            owner?.let {
                signInResultLiveData.observe(it, Observer { onSignInResult(it) })
                phoneVerifyLiveData.observe(it, Observer(::alipayBindFailed))
                captchaVerifyLiveData.observe(it, Observer(::onVerifyResult))
                captchaVerifyErrorLiveData.observe(it, Observer(::onVerifyError))
                canWithdrawLiveData.observe(it, Observer(::canWithdrawChange))
            }

        }
    }

    /**
     * On the first pass, a non-null result sets the flag and issues the second withdraw with the
     * captcha check, and null ends the flow with 1. On the second pass, a non-null result
     * completes the sign-in.
     */
    private fun onSignInResult(it: NewSignInResultBean?) {
        if (isShowing) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }
        if (!isSignedAndNeedDialog) {
            // This is true exactly when the result is non-null.
            isSignedAndNeedDialog = it?.let { true } == true
            if (it == null) {
                mActivityResultListener?.invoke(1)
            } else {
                verifyAndWithdraw(true)
            }
        } else {
            if (it == null) {
                mActivityResultListener?.invoke(1)
                if (!TextUtils.isEmpty(it?.message)) {
                    ToastHelper.invoke(it?.message ?: "")
                }
            } else {
                //关闭弹窗
                signupPopup?.dismiss()
                dailyGold?.set_signed(1)
                // For example, money "1" parses to 1f. With canWithdraw true, isRta_is_tx is set,
                // so later requests stop using the fixed 1f amount.
                if (it.money?.toFloat() == 1f && viewModel.canWithdrawLiveData.value == true) {
                    AppConfigHolder.appConfig.setRta_is_tx(true)
                }
                showWithdrawSuccess(it)
            }
        }
    }

    private fun showWithdrawSuccess(result: NewSignInResultBean) {
        // Button type 4 applies on day 7 or when a calendar reminder already exists; otherwise it
        // is 0.
        var buttonType = if (dailyGold?.day == 7 || CalendarRemindHelper.hasRemind(activity!!)) {
            4
        } else {
            0
        }
        // The result is copied into WithdrawResult through a Gson round-trip, which carries over
        // fields with matching names. On failure msg is null, so no dialog appears and the caller
        // gets no code.
        val msg = try {
            val gson = Gson()
            gson.fromJson(gson.toJson(result), WithdrawResult::class.java)
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }

        msg?.let {
            it.setWithdrawType(1)
            it.setBtnType(buttonType)
        }

        msg?.let {
            // Accepting sets the reminder flag and adds a calendar reminder, whose outcome arrives
            // as SignCalendarRemindEvent. Declining reports 2.
            NewTwoWithdrawSuccessDialog.show(activity!!, it) { p1 ->
                if (p1) {
                    showCalendarRemindDialog = p1
                    val ctdc = CalendarRemindHelper()
                    ctdc.addRemind(39321, activity!!, fragment, true)
                } else {
                    mActivityResultListener?.invoke(2)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: SignCalendarRemindEvent?) {
        if (activity?.isDestroyed == true) {
            return
        }
        event?.let {
            // The flag is cleared so that a later success event, one this flow did not start, is
            // not reported again.
            if (it.isSuccess && showCalendarRemindDialog) {
                showCalendarRemindDialog = false
                ToastHelper.invoke("已成功添加至日历")
                mActivityResultListener?.invoke(1)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(userVerityEvent: UserVerityEvent?) {
        if (activity?.isDestroyed == true) {
            return
        }
        // The position must equal the extra set in startMessageAuth. The phone flag is then
        // cleared, so re-entry goes straight to requestWithdraw.
        if (null != userVerityEvent && TextUtils.equals(
                userVerityEvent.position,
                EventCodes.SIGN_IN_PHONE_VERIFY.toString()
            )
        ) {
            Logger.d("短信验证444", "")
            dailyGold?.set_verify_phone(false)
            verifyAndWithdraw(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(event: WatchVideoEvent?) {
        if (activity?.isDestroyed == true) {
            return
        }
        event?.let {
            // Only the reward video started by showEnterAccountDialog uses this position.
            if (it.position == EventCodes.SIGN_IN_REWARD_VIDEO) {
                //关闭弹窗
                signupPopup?.dismiss()
                dailyGold?.jlsp_num = 0
                verifyAndWithdraw(false)
            }
        }
    }


    override fun onBindSuccess() {
        if (activity?.isDestroyed == true) {
            return
        }
        ToastHelper.invoke("绑定支付宝成功")
        // Setting bind_ali lets the binding gate pass when verifyAndWithdraw runs again.
        signInData?.let {
            it.bind_ali = true
        }
        verifyAndWithdraw(false)
    }

    override fun onBindFailed(p0: String?) {
        if (activity?.isDestroyed == true) {
            return
        }
        // Shows again the popup that was dismissed before binding started.
        bindPayPopup?.show();
        ToastHelper.invoke("绑定支付宝失败")
    }

    override fun onOneKeyLoginFailed(p0: String?, p1: String?) {
        if (activity?.isDestroyed == true) {
            return
        }
        startMessageAuth();
    }

    /**
     * The token and access code from one-key login go to verifyPhone, and the answer arrives in
     * alipayBindFailed.
     */
    override fun onOneKeyLoginSuccess(phone: String?, code: String?) {
        if (activity?.isDestroyed == true) {
            return
        }
        viewModel.verifyPhone(phone ?: "", code ?: "")
    }

    /**
     * The entry point. When both activity and fragment are unchanged, the listener passed in is
     * not stored and the previous one stays in effect. Observers are rebound only when the
     * activity or fragment changed, with isShowing guarding against immediate redelivery.
     */
    fun show(
        mCtx: FragmentActivity?,
        mFragment:Fragment?,
        signInData: SignInDataHomeBean?,
        mActivityResultListener: ((Int) -> Unit)?
    ) {
        if (null == mCtx) {
            return
        }
        isShowing = true
        if (activity != mCtx) {
            activity = mCtx
            fragment = mFragment
            this.mActivityResultListener = mActivityResultListener
            authChanged()
        }else {
            if (fragment != mFragment){
                fragment = mFragment
                this.mActivityResultListener = mActivityResultListener
                authChanged(false)
            }
        }
        isShowing = false
        this.signInData = signInData
        // A finished sign-in, or today's entry already signed (is_signed 1), reports 1 without
        // opening the dialog.
        if (signInData?.signed_finish == true){
            this.mActivityResultListener?.invoke(1)
            return
        }
        val list = signInData?.daily_gold?.filter { it.is_today() }
        if (!list.isNullOrEmpty() && list[0].is_signed() == 1) {
            this.mActivityResultListener?.invoke(1)
            return
        }
        // onSignInStart resets the pass flag and stores the chosen entry. An entry with jlsp_num 1
        // and a positive cddn_ad_qdlxjtc goes through the canWithdraw check or the ad routing; any
        // other entry goes straight to verifyAndWithdraw.
        signupPopup = TwoNewerSignInDialog.show(this.activity!!,fragment,
            signInData,
            onSignInStart = {
                isSignedAndNeedDialog = false
                dailyGold = it
                if (dailyGold?.jlsp_num == 1 && (AppConfigHolder.appConfig?.ad_cddn_list?.cddn_ad_qdlxjtc ?: 1) > 0) {
                    if (!AppConfigHolder.appConfig.isRta_is_tx && AppConfigHolder.appConfig.isZfb_rta_switch) {
                        viewModel.requestCanWithdraw()
                    } else {
                        val cddn_ad_qdlxjtc = AppConfigHolder.appConfig?.ad_cddn_list?.cddn_ad_qdlxjtc ?: 1
                        if (cddn_ad_qdlxjtc > 0 && cddn_ad_qdlxjtc != 3) {
                            showEnterAccountDialog(dailyGold?.money.toString())
                        } else if (cddn_ad_qdlxjtc == 3) {
                            ADHelper.showFullScreenVideo(activity, 24002, null, {
                                dailyGold?.jlsp_num = 0
                                verifyAndWithdraw(false)
                            })
                        } else {
                            dailyGold?.jlsp_num = 0
                            verifyAndWithdraw(false)
                        }
                    }
                } else {
                    verifyAndWithdraw(false)
                }
            },
            onDismiss = {
                this.mActivityResultListener?.invoke(1)
            })

    }


    /**
     * Like the activity variant, this ignores the grant map and requests a token either way.
     */
    private fun onFragmentPermissionResult(it: Map<*, *>) {
        val instance = YiDunLoginHelper.getInstance()
        instance.requestToken { token, accessCode ->
            if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                onOneKeyLoginSuccess(token, accessCode)
            } else {
                onOneKeyLoginFailed(token, accessCode)
            }
        }
    }


    /**
     * AndroidX requires registerForActivityResult before the host reaches STARTED, so this must be
     * called early. Each call replaces the stored launcher for its host type.
     */
    @SuppressLint("CheckResult")
    fun registerPermissionLaunchers(
        activity: FragmentActivity,
        fragment: Fragment?
    ) {
        if (fragment == null) {
            mPermissionLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                ActivityResultCallback {
                    onActivityPermissionResult(it)
                })
        } else {
            mPermissionLauncher2 = fragment.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                ActivityResultCallback {
                    onFragmentPermissionResult(it)
                })
        }
    }
}
