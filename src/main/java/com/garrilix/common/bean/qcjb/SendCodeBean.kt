/*
 * Reply to a code request: phone, code, and expire (0 when unset).
 */
package com.garrilix.common.bean.qcjb

class SendCodeBean {
    class Result {
        var phone: String? = null
        var code: String? = null
        var expire: Int = 0
    }
}
