package com.garrilix.common.bean.walk

import com.google.gson.annotations.SerializedName

/**
 * The reply to a withdrawal: the money paid, its tips, the pay type (1 WeChat, 2 Alipay), whether it was a big
 * one (then the button leads to customer service), and what the success dialog's button does. The withdraw
 * base reads the tips and the pay type as withdraw_tips and txType, the success dialogs as withdraw_tips1 and
 * payType.
 */
class WithdrawResult {
    var money: String? = null
    var withdraw_tips: String? = null
    var withdraw_tips2: String? = null
    var txType: Int = 1
    val withdraw_tips1: String? get() = withdraw_tips
    val payType: Int get() = txType
    @SerializedName("is_big")
    var isIs_big: Boolean = false
    var detx_btn_text: String? = null
    var isShowCalendarRemind: Boolean = false
    var waiter_url: String? = null
    @set:JvmName("withdrawType")
    var withdrawType: Int = 0
    @set:JvmName("btnType")
    var btnType: Int = 0

    /** The daily sign-in sets these two Java-style. */
    fun setWithdrawType(type: Int) {
        withdrawType = type
    }

    fun setBtnType(type: Int) {
        btnType = type
    }
}
