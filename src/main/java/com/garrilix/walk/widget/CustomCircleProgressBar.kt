/*
 * Draws a grey ring with a red arc starting at the top, sized by progress over maxProgress. It
 * advances one unit each second through a Runnable posted on the view. Attaching or setting the
 * progress restarts the one-second schedule, and detaching removes it, so the ring only fills
 * while it is attached.
 */
package com.garrilix.walk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import unnamed.CircleProgressListener

/**
 * The reward bubble's ring: while it is on screen it fills by one unit a second up to the maximum, then tells its
 * listener once; setting the progress (0 starts a new round) sets it filling again.
 */
class CustomCircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
    }
    private val oval = RectF()
    private var maxProgress = 6
    private var progress = 0
    private var listener: CircleProgressListener? = null
    private val tick = object : Runnable {
        override fun run() {
            // A progress set at or above the maximum stops the ticks without calling the listener.
            if (progress >= maxProgress) return
            progress++
            invalidate()
            // The listener is called only on the tick that reaches the maximum, and no further
            // tick is posted after that.
            if (progress >= maxProgress) listener?.onProgressComplete() else postDelayed(this, 1000)
        }
    }

    fun setMaxProgress(max: Int) {
        maxProgress = max
        invalidate()
    }

    fun setProgress(value: Int) {
        progress = value
        invalidate()
        restart()
    }

    fun setRewardListener(listener: CircleProgressListener) {
        this.listener = listener
    }

    private fun restart() {
        removeCallbacks(tick)
        // Removing the pending tick first keeps a single tick chain on the view.
        postDelayed(tick, 1000)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restart()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        oval.set(inset, inset, width - inset, height - inset)
        paint.color = Color.LTGRAY
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = Color.RED
        // For example, progress 3 of 6 sweeps 180 degrees clockwise from the top; coerceAtLeast
        // keeps a maximum of 0 from dividing by zero.
        canvas.drawArc(oval, -90f, 360f * progress / maxProgress.coerceAtLeast(1), false, paint)
    }
}
