package com.garrilix.common.bean.qcjb

/** The reply to an activity sign-up: bm_is_success "1" or "0", with msg. */
class SignupBean {
    class Result {
        var bm_is_success: String? = null
        var msg: String? = null
    }
}
