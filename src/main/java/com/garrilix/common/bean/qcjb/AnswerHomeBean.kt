package com.garrilix.common.bean.qcjb

class AnswerHomeBean {
    class Result {
        var bind_wx: Boolean? = null
        var bind_ali: Boolean? = null
        var bind_phone: Boolean? = null
        var ctivity_rules_link: String? = null
        var bmCgStatus: Int = 0
        var bm_count: Int = 0
        var live: Live? = null
        var withdrawalLimit: String? = null
        var is_task_tip: Int = 0
        var drawRule: DrawRule? = null

        class Live {
            var lives: Int = 0
            var next_live_time: Long = -1
            var video_day_num: Int = 0
            var video_num: Int = 0
        }

        class DrawRule {
            var money: String? = null
            var num: Int = 0
            var routine_money: String? = null
        }
    }
}
