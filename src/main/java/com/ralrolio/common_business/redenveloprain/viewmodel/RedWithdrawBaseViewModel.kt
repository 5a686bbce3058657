package com.ralrolio.common_business.redenveloprain.viewmodel

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.util.YiDunAuthUtil
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppManager
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.BindZfbEvent
import com.garrilix.common.network.ApiService
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import unnamed.ResultHandler
import unnamed.UserManager
import unnamed.WechatHelper
import unnamed.ZfbHelper

/**
 * The red rain's withdrawal steps, each reported to the page that drives them: the Alipay and WeChat
 * bindings (on the withdraw base's listeners), the captcha, the phone check and the withdrawal
 * ("1" checks, then the page's step pays). The two red-rain models reach some members under two names.
 */
open class RedWithdrawBaseViewModel : WithdrawBaseViewModel() {
    /** 200 once Alipay is bound, else the failure text. */
    val alipayBindResult = MutableLiveData<Any?>()

    /** The WeChat profile once WeChat is bound, else the failure text. */
    val wechatBindResult = MutableLiveData<Any?>()

    /** A passed captcha (YiDunVerifyBean), the paid withdrawal (WithdrawResult) or a refusal (RequestFailModel). */
    val withdrawResult = MutableLiveData<Any?>()

    val permissionResult = MutableLiveData<List<String>>()

    /** Fires once the phone check has passed. */
    val phoneVerifyResult = MutableLiveData<String>()
    val userVerityLiveData get() = phoneVerifyResult
    fun getBindResult() = phoneVerifyResult

    val messageAuthLiveData = MutableLiveData<Boolean>()

    open fun getBizType(): Int = 0
    open fun getPageType(): Int = getBizType()

    /** Hands the auth code of a pending WeChat binding on; null while none is pending. */
    inner class WxCodeReceiver {
        fun bindWx(code: String?) = wechat?.sendCode(code ?: "")
        fun onBindWx(code: String?) = bindWx(code)
    }

    private var wechat: WechatHelper? = null
    private var wxReceiver: WxCodeReceiver? = null
    val bindWxCallback get() = wxReceiver
    fun getWxBindListener() = wxReceiver

    private fun topActivity(): Activity? = AppManager.getInstance().topActivity

    fun bindAlipay() {
        topActivity()?.let { ZfbHelper(it, this).bindZfb(BindZfbEvent.BindZfbScene.COMMON_WITHDRAW) }
    }

    /** WeChat answers with a BindWXEvent at [position]. */
    fun bindWechat(position: Int) {
        val activity = topActivity() ?: return
        wxReceiver = WxCodeReceiver()
        wechat = WechatHelper(activity, this).apply { login(position.toString()) }
    }

    override fun onZfbBound() {
        alipayBindResult.value = 200
    }

    override fun onZfbBindFailed(msg: String?) {
        alipayBindResult.value = msg
    }

    override fun onWechatBound(wechatBean: WechatBean?) {
        wxReceiver = null
        wechatBindResult.value = wechatBean
    }

    override fun onWxBindFailed(msg: String?) {
        wxReceiver = null
        wechatBindResult.value = msg
    }

    fun verifyCaptcha(activity: Activity, captchaId: String?, verifyMode: String?) {
        val mode = CaptchaConfiguration.ModeType.MODE_CAPTCHA
        val configuration = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .mode(if (mode.toString() == verifyMode) mode else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
            .listener(object : CaptchaListener {
                override fun onValidate(result: String, validate: String, msg: String) {
                    if (validate.isEmpty()) reportYiDunVerifyError() else checkCaptcha(validate, captchaId ?: "")
                }

                override fun onClose(closeType: Captcha.CloseType) {}
                override fun onError(code: Int, msg: String) {}
                override fun onReady() {}
            })
            .timeout(10000L)
            .build(activity)
        Captcha.getInstance().init(configuration).validate()
    }

    private fun checkCaptcha(validate: String, captchaId: String) {
        ApiService.request(this).submitTrio(UserManager.instance.token, validate, captchaId, ResultHandler({
            withdrawResult.value = if (it?.result == true) YiDunVerifyBean(true) else RequestFailModel("验证失败，请重新验证!", 0)
        }, { withdrawResult.value = it }))
    }

    /** The one-click check of the phone number: asks for the phone's state under the page type; the page's permission result fetches the token. */
    fun verifyPhone(activity: Activity) {
        YiDunAuthUtil.instance.init(activity) {}
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_PHONE_STATE), getPageType())
    }

    /** Sends the one-click login's token and access code (the permission result hands them here) for the phone check. */
    fun requestEnvelopeGroupSwitch(token: String, accessCode: String) {
        ApiService.request(this).submitTriple(UserManager.instance.token, token, accessCode,
            ResultHandler({ phoneVerifyResult.value = "" }, { withdrawResult.value = it }))
    }

    /** Checks the withdrawal ("1"), then runs it with [prepay]; the result or the refusal goes to [withdrawResult]. */
    fun requestWithdrawWith(money: String, tid: String, type: String, prepay: String, txType: String) {
        val refused = { fail: RequestFailModel -> withdrawResult.value = fail }
        ApiService.request(this).submitForm(tid, money, "1", type, txType, ResultHandler({
            ApiService.request(this).submitForm(tid, money, prepay, type, txType,
                ResultHandler({ withdrawResult.value = it ?: WithdrawResult() }, refused))
        }, refused))
    }

    /** An interstitial or full-screen ad of [type]. */
    fun showAd(activity: Activity, type: Int) {
        InterFullSinglePresenter.getInstance(activity).showAd(type, activity)
    }
}
