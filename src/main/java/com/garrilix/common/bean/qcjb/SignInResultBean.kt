/*
 * Result of one sign-in: its day, gold, days signed, money and total money.
 */
package com.garrilix.common.bean.qcjb

class SignInResultBean {
    class Result {
        var day: Int = 0
        var gold: Int = 0
        var sign_days: Int = 0
        var money: String? = null
        var total_money: String? = null
    }
}
