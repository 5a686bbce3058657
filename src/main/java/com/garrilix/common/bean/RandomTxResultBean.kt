package com.garrilix.common.bean

/** The reply to a random withdrawal request: a withdrawal's reply, which the success dialog reads as a WithdrawResult. */
typealias RandomTxResultBean = com.garrilix.common.bean.walk.WithdrawResult
