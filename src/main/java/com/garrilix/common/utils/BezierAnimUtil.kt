package com.garrilix.common.utils

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/** Flies copies of a view's picture along a curve to a target inside a container, then removes them. */
object BezierAnimUtil {
    /** [count] copies of [from]'s picture fly to the centre of [to], one after another, inside [container]. */
    @JvmStatic
    fun startAnim(from: View, to: View, activity: Activity?, container: ViewGroup, count: Int) {
        if (activity == null || activity.isFinishing) return
        val base = IntArray(2).also { container.getLocationInWindow(it) }
        val a = IntArray(2).also { from.getLocationInWindow(it) }
        val b = IntArray(2).also { to.getLocationInWindow(it) }
        val start = PointF((a[0] - base[0]).toFloat(), (a[1] - base[1]).toFloat())
        val end = PointF((b[0] - base[0] + (to.width - from.width) / 2).toFloat(), (b[1] - base[1] + (to.height - from.height) / 2).toFloat())
        // The control point sits above the higher end, so the path arcs upwards.
        val control = PointF((start.x + end.x) / 2, minOf(start.y, end.y) - from.height * 2)
        repeat(count) { n ->
            val copy = ImageView(activity)
            if (from is ImageView) copy.setImageDrawable(from.drawable)
            container.addView(copy, FrameLayout.LayoutParams(from.width.coerceAtLeast(1), from.height.coerceAtLeast(1)))
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 600
                startDelay = 100L * n
                addUpdateListener {
                    val t = it.animatedValue as Float
                    val u = 1 - t
                    copy.x = u * u * start.x + 2 * u * t * control.x + t * t * end.x
                    copy.y = u * u * start.y + 2 * u * t * control.y + t * t * end.y
                    if (t >= 1f) container.removeView(copy)
                }
                start()
            }
        }
    }
}
