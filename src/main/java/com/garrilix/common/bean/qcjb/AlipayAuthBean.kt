/*
 * Wraps one Result whose only field, auth_str, stays null until set.
 */
package com.garrilix.common.bean.qcjb

class AlipayAuthBean {
    class Result {
        var auth_str: String? = null
    }
}
