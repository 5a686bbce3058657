package com.garrilix.common.bean

/** A failed request as the result handlers hand it on: the message to show and the code. */
class RequestFailModel(val errMsg: String, val code: Int)
