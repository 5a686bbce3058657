/*
 * Shows the user's withdrawals as text in one TextView: the heading, then a line per server
 * record, or a placeholder line when none come.
 */
package com.garrilix.walk.withdraw

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import unnamed.ApiRequester
import unnamed.ResultHandler

/**
 * The page of the route /b_walk_feed/NewWithDrawDataActivity ("提现明细"), written plainly: the
 * user's withdrawals from the server, one a line.
 */
class NewWithDrawDataActivity : AppCompatActivity() {

    /**
     * One record; either field may be null, and then the line shows "null" in its place.
     */
    class Record(val money: String?, val pay_type: String?)

    class History(val list: List<Record>?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        text.setPadding(40, 40, 40, 40)
        text.text = "提现明细"
        setContentView(text)
        ApiRequester().loadHistory(ResultHandler<History>({ history ->
            val lines = history?.list.orEmpty().map { "提现${it.money}元 到${it.pay_type}" }
            // A null history or a null list counts as empty and yields the placeholder line.
            text.text = (listOf("提现明细") + lines.ifEmpty { listOf("暂无提现记录") }).joinToString("\n")
        }))
    }
}
