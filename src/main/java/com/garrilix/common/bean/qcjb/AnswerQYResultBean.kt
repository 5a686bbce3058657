/*
 * Carries only bm_cg_status, an Int that reads 0 when unset.
 */
package com.garrilix.common.bean.qcjb

class AnswerQYResultBean {
    class Result {
        var bm_cg_status: Int = 0
    }
}
