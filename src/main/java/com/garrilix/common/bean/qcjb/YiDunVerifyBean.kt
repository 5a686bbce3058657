package com.garrilix.common.bean.qcjb

/** The reply to a captcha check: result true when the server accepts it. */
class YiDunVerifyBean {
    class Result {
        var result: Boolean? = null
    }
}
