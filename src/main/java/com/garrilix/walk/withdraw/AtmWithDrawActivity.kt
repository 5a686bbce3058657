package com.garrilix.walk.withdraw

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The page of the route /b_walk_feed/AtmWithDrawActivity (the walk feed's withdrawal page, which is not in
 * the tree), written plainly: a titled page that the wallet's withdraw button and the inner splash (type 10) open.
 */
class AtmWithDrawActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        text.setPadding(40, 40, 40, 40)
        text.text = "提现"
        setContentView(text)
    }
}
