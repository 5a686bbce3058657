package com.garrilix.common.bean.qcjb

class GameTaskResultBean {
    class Result {
        var red: Int = 0
        var gold: Long = 0
    }
}
