package com.garrilix.common.bean.qcjb

class GameTaskBean {
    class Result(val taskList: List<TaskItemBean>?) {
        class TaskItemBean {
            var id: Int = 0
            var type: Int = 0
            var title: String? = null
            var progress: Int = 0
            var need: Int = 0
            var gold: Int = 0
            /** The money a claim pays (yuan). */
            var red: String? = null
            /** 0 in progress, 1 reward to claim, 2 claimed. */
            var status: Int = 0
        }
    }
}
