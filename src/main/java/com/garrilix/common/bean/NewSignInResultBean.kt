package com.garrilix.common.bean

/** The reply to the daily sign-in's withdrawal: the money paid and the server's message; the success dialog reads it as a WithdrawResult. */
class NewSignInResultBean {
    var money: String? = null
    var message: String? = null
}
