package com.garrilix.common.bean.qcjb

/** The reply to a failed-captcha report: captcha_verify_out once the failures are used up, with a text. */
class YiDunVerifyErrorBean {
    class Result {
        var captcha_verify_out: Boolean? = null
        var captcha_verify_out_text: String? = null
    }
}
