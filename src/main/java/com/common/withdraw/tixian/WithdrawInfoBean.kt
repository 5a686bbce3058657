package com.common.withdraw.tixian

/**
 * One withdrawal as WithdrawBaseViewModel carries it through binding, captcha, phone check and the
 * prepay ("1") then final ("2") request; txType 1 is WeChat, 2 Alipay.
 */
class WithdrawInfoBean {
    var txType: Int = 0
    var money: Double = 0.0
    var user_money: Double? = null
    var bind_zfb: Boolean = false
    var bind_wx: Boolean = false
    var is_verify_captcha: Boolean = false
    var is_verify_phone: Boolean = false
    var prepay: Int = 1
    var captcha_id: String? = null
    var verify_mode: String? = null
    var withdraw_id: String? = null
    var task_id: String? = null
    var type: String? = null
    var tips: String = ""
    var answerTips: String = ""
    var isNeedWithdrawVideo: Boolean? = null
    var isBig: Boolean? = null
    var bigVerifyContent: String? = null
}
