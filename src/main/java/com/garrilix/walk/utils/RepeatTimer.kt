package com.garrilix.walk.utils

import android.os.Handler
import android.os.Looper

/** Runs a task on the main thread after a delay and then every period, until stopped; a new start replaces the old. */
class RepeatTimer {
    private val handler = Handler(Looper.getMainLooper())
    private var tick: Runnable? = null

    fun start(delay: Long, period: Long, task: () -> Unit) {
        stop()
        tick = object : Runnable {
            override fun run() {
                task()
                if (tick === this) handler.postDelayed(this, period)
            }
        }.also { handler.postDelayed(it, delay) }
    }

    fun stop() {
        tick?.let { handler.removeCallbacks(it) }
        tick = null
    }
}
