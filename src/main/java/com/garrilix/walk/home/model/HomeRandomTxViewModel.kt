/*
 * Each method fires one request and reports only through its own LiveData, set when the request
 * returns. Observers read success from the value itself: a null result or a false phone check
 * means it failed.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.RandomTxResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.helper.ToastHelper
import unnamed.ApiRequester
import unnamed.ResultHandler
import unnamed.UserManager

/**
 * The random withdrawal's requests (HomeRandomTxHelper): the withdrawal, a walk event of kind random_tx (wType "1"
 * checks it, "2" pays it; null when refused), the captcha check and its failure report, and the one-click phone check.
 */
open class HomeRandomTxViewModel : ViewModel() {
    val randomTxResult = MutableLiveData<RandomTxResultBean?>()
    val phoneVerified = MutableLiveData<Boolean>()
    val captchaVerifyResult = MutableLiveData<YiDunVerifyBean.Result?>()
    val captchaVerifyError = MutableLiveData<YiDunVerifyErrorBean.Result?>()

    /**
     * All five values go as strings in the random_tx field map. A failure shows its message as a
     * toast and then posts null.
     */
    fun requestWithdraw(type: String, money: String, withdrawId: String, afterRewardStatus: String, wType: String) =
        post("random_tx", mapOf("type" to type, "money" to money, "withdraw_id" to withdrawId, "status" to afterRewardStatus, "w_type" to wType),
            { randomTxResult.value = ResultHandler.convert(it, RandomTxResultBean::class.java) },
            { ToastHelper.showToast(it); randomTxResult.value = null })

    /**
     * A reply whose result is not true is posted as null, just as a failed request is, so an
     * observer only needs to check for null.
     */
    fun verifyCaptcha(validate: String, captchaId: String) = ApiRequester().yiDunVerify(UserManager.getInstance().token, validate, captchaId,
        ResultHandler({ captchaVerifyResult.value = it?.takeIf { r -> r.result == true } }, { captchaVerifyResult.value = null }))

    fun onCaptchaFailed() = ApiRequester().reportVerifyError(ResultHandler({ captchaVerifyError.value = it }))

    /**
     * Only success or failure matters here; whatever the reply holds is ignored.
     */
    fun verifyYiDun(certifyId: String, token: String) =
        ApiRequester().yiDunPhoneAuth(certifyId, token, ResultHandler<Any>({ phoneVerified.value = true }, { phoneVerified.value = false }))
}
