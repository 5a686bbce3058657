package com.garrilix.common.bean.qcjb

/** A level withdrawal's answer: stage 1 (prepay 1) checks it, stage 2 makes it. */
class WithdrawResultBean {
    class Result {
        var prepay: Int = 0
        var money: String? = null
        var balance: String? = null
        var txType: Int = 0
        var withdraw_tips: String? = null
        var withdraw_tips2: String? = null
    }
}
