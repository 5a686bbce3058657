package com.garrilix.common.bean.qcjb

class GameTaskResultBean {
    class Result {
        /** The money the claim paid (yuan). */
        var red: String? = null
        var money: String? = null
    }
}
