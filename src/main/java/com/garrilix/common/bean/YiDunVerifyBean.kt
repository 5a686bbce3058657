package com.garrilix.common.bean

/** The server's check of a NetEase captcha. */
class YiDunVerifyBean(var isResult: Boolean = false)
