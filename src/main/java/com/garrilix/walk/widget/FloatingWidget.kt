package com.garrilix.walk.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView

/** The home page's floating icon: shown at an edge of its parent and bobbing up and down while started. */
class FloatingWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var bob: ObjectAnimator? = null

    fun init() {
        visibility = VISIBLE
    }

    /** The icon belongs to this activity's page; it is hidden once the activity finishes. */
    fun attach(activity: Activity) {
        if (activity.isFinishing) stop()
    }

    /** Where the icon sits in its FrameLayout: 8 puts it at the right edge, mid-height; other values are Gravity flags. */
    fun setMode(gravity: Int) = setPosition(gravity)

    fun setPosition(gravity: Int) {
        (layoutParams as? FrameLayout.LayoutParams)?.let {
            it.gravity = if (gravity == 8) Gravity.END or Gravity.CENTER_VERTICAL else gravity
            layoutParams = it
        }
    }

    fun start() {
        if (bob == null) {
            bob = ObjectAnimator.ofFloat(this, "translationY", 0f, -20f).apply {
                duration = 800
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                start()
            }
        }
    }

    fun stop() {
        bob?.cancel()
        bob = null
        visibility = GONE
    }
}
