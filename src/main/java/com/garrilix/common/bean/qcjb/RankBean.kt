/*
 * A ranking of one type: its listed entries, plus the user's own rank and value.
 */
package com.garrilix.common.bean.qcjb

class RankBean {
    class Result {
        var type: String? = null
        var list: List<Item>? = null
        /**
         * Reads 0 when unset.
         */
        var my_rank: Int = 0
        var my_value: String? = null

        class Item {
            var rank: Int = 0
            var name: String? = null
            var value: String? = null
        }
    }
}
