package com.garrilix.walk.home.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.R

/** The launcher: hosts the app's pages. */
class HomeActivity : AppCompatActivity() {

    companion object {
        /** Non-zero while the home page waits to reload after a sign-in. */
        @JvmField
        var signInRefreshFlag = 0

        /** How often the home page has retried a failed load. */
        @JvmField
        var loadRetryCount = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
    }
}
