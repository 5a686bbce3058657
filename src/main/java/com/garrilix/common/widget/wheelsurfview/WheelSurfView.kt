package com.garrilix.common.widget.wheelsurfview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * A lottery wheel: one sector per prize, the first centred under the pointer at the top. [startRotate] turns the
 * wheel a few rounds and stops with the drawn sector under the pointer, then tells the [RotateListener].
 */
class WheelSurfView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface RotateListener {
        fun rotateEnd(position: Int, des: String)
    }

    private val colors = intArrayOf(Color.parseColor("#FFFFE082"), Color.parseColor("#FFFFB74D"))
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF482E0C")
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.scaledDensity
    }
    private var deses: List<String> = emptyList()
    private var listener: RotateListener? = null
    private var rotating = false

    fun setConfig(prizes: List<String>) {
        deses = prizes
        invalidate()
    }

    fun setRotateListener(listener: RotateListener) {
        this.listener = listener
    }

    fun isRotating() = rotating

    /** Turns to prize [position] (0 is the first prize). */
    fun startRotate(position: Int) {
        if (deses.isEmpty() || rotating) return
        rotating = true
        val sweep = 360f / deses.size
        val target = 360f * 4 - position * sweep
        ObjectAnimator.ofFloat(this, ROTATION, rotation % 360, target).apply {
            duration = 3000
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    rotating = false
                    listener?.rotateEnd(position, deses[position])
                }
            })
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (deses.isEmpty()) return
        val size = minOf(width, height).toFloat()
        val oval = RectF((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        val sweep = 360f / deses.size
        for ((i, des) in deses.withIndex()) {
            // Sector i spans sweep degrees centred on the top (-90°) turned by i sectors clockwise.
            val start = -90 - sweep / 2 + i * sweep
            paint.color = colors[i % colors.size]
            canvas.drawArc(oval, start, sweep, true, paint)
            val angle = Math.toRadians((start + sweep / 2).toDouble())
            val r = size * 0.32f
            canvas.drawText(des, oval.centerX() + (r * Math.cos(angle)).toFloat(), oval.centerY() + (r * Math.sin(angle)).toFloat(), textPaint)
        }
    }
}
