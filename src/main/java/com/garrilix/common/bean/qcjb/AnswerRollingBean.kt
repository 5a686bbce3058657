/*
 * Holds broadcastList, name and text pairs; null when the reply leaves it out.
 */
package com.garrilix.common.bean.qcjb

class AnswerRollingBean {
    class Result {
        var broadcastList: List<Item>? = null

        class Item {
            var name: String? = null
            var text: String? = null
        }
    }
}
