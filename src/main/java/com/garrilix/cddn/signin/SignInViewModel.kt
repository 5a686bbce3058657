package com.garrilix.cddn.signin

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.NewSignInResultBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.walk.home.model.HomeRandomTxViewModel
import com.garrilix.walk.home.model.post
import unnamed.ResultHandler

/**
 * The daily sign-in's requests (SignInHelper), on the random withdrawal's: the day's sign-in with its withdrawal, a
 * walk event of kind sign_tx (wType "1" checks it, "2" signs the day and pays its money; null when refused), the
 * captcha check and its failure report, the one-click phone check, and whether the user is still a target of the
 * 1-yuan withdrawal (kind rta).
 */
class SignInViewModel : HomeRandomTxViewModel() {
    val signInResultLiveData = MutableLiveData<NewSignInResultBean?>()
    val phoneVerifyLiveData get() = phoneVerified
    val captchaVerifyLiveData get() = captchaVerifyResult
    val captchaVerifyErrorLiveData get() = captchaVerifyError
    val canWithdrawLiveData = MutableLiveData<Boolean>()

    fun withdraw(type: String, money: String, withdrawId: String, afterRewardStatus: String, wType: String) =
        post("sign_tx", mapOf("type" to type, "money" to money, "withdraw_id" to withdrawId, "status" to afterRewardStatus, "w_type" to wType),
            { signInResultLiveData.value = ResultHandler.convert(it, NewSignInResultBean::class.java) },
            { ToastHelper.showToast(it); signInResultLiveData.value = null })

    fun reportCaptchaFailed() = onCaptchaFailed()

    fun verifyPhone(phone: String, code: String) = verifyYiDun(phone, code)

    fun requestCanWithdraw() = post("rta", emptyMap(),
        { canWithdrawLiveData.value = ResultHandler.convert<RtaIsTargetBean>(it, RtaIsTargetBean::class.java)?.is_target == true },
        { canWithdrawLiveData.value = false })
}
