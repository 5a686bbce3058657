/*
 * Carries the challenge home state in one Result: the account bindings, lives with their timer and
 * video counts, the draw rule, the running challenge and the withdrawal countdown, all as plain
 * fields with defaults.
 */
package com.garrilix.common.bean.qcjb

class AnswerHomeBean {
    class Result {
        /**
         * The bindings are nullable, so null stays distinct from false.
         */
        var bind_wx: Boolean? = null
        var bind_ali: Boolean? = null
        var bind_phone: Boolean? = null
        var ctivity_rules_link: String? = null
        var bmCgStatus: Int = 0
        var bm_count: Int = 0
        var live: Live? = null
        var withdrawalLimit: String? = null
        var is_task_tip: Boolean? = null
        var drawRule: DrawRule? = null
        /** The running challenge (bmCgStatus 2). */
        var cgingInfo: CgingInfo? = null
        /** Seconds until the passed challenge's money can be withdrawn (0: none waiting). */
        var cgadopt: Int? = null

        class Live {
            var lives: Int = 0
            /**
             * Defaults to -1 rather than 0, so an unset timer differs from one that reads zero.
             */
            var next_live_time: Int = -1
            var video_day_num: Int = 0
            var video_num: Int = 0
            var free_power_num: Int? = null
            var free_power_num_admin: String? = null
        }

        class CgingInfo {
            var remainingTime: Int? = null
            var sjjsb_time: Int? = null
            var cgNum: Int? = null
        }

        class DrawRule {
            var money: String? = null
            var num: Int = 0
            var routine_money: String? = null
        }
    }
}
