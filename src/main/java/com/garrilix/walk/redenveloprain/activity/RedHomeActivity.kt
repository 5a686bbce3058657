package com.garrilix.walk.redenveloprain.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.redenveloprain.fragment.RedHomeFragment

/** The walk rain's home page: hosts RedHomeFragment, which shows its back button only here. */
open class RedHomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, RedHomeFragment()).commit()
        }
    }
}
