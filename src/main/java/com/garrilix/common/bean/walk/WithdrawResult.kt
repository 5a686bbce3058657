package com.garrilix.common.bean.walk

/** The reply to a withdrawal: the money paid, its tips, and the pay type (1 WeChat, 2 Alipay). */
class WithdrawResult {
    var money: String? = null
    var withdraw_tips: String? = null
    var withdraw_tips2: String? = null
    var txType: Int = 1
}
