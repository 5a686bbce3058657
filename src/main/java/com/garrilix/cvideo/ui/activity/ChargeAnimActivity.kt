/*
 * Activity showing ToolChargeAnimFragment as its whole content, opened without a transition
 * animation.
 */
package com.garrilix.cvideo.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.cvideo.ui.fragment.ToolChargeAnimFragment

class ChargeAnimActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        supportFragmentManager.beginTransaction().apply {
            // The fragment goes straight into android.R.id.content, so no layout file is needed,
            // and the commit does not throw if state was already saved.
            replace(android.R.id.content, ToolChargeAnimFragment())
            commitAllowingStateLoss()
        }
    }
}
