package com.ralrolio.common_business.redenveloprain.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * Draws a text one character to a cell: digits in cells of the digit width, dots in cells of the dot
 * width. [drawDigit] / [drawDot] paint each cell's background, then the character is drawn on top.
 * [setTextDelayed] turns to a new text after a delay: each changed cell flips (the old character folds
 * away, the new one unfolds) and then the end of the turn is reported. A new text drops the turn still
 * waiting or running.
 */
open class FlipTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    var digitColor: Int = Color.BLACK
    var dotColor: Int = Color.BLACK

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 24f * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private var digitWidth = 0
    private var dotWidth = 0f
    private var text = ""
    private var oldText = ""
    private var animationEnd: (() -> Unit)? = null
    private val cell = Rect()
    private var pending: Runnable? = null
    private var flip: ValueAnimator? = null
    private var flipProgress = 1f

    fun getPaint(): Paint = textPaint

    fun setCharWidth(digitWidth: Int, dotWidth: Float) {
        this.digitWidth = digitWidth
        this.dotWidth = dotWidth
        requestLayout()
    }

    fun setAnimationEnd(end: () -> Unit) {
        animationEnd = end
    }

    fun setTextDelayed(newText: String, delay: Long) {
        pending?.let { removeCallbacks(it) }
        flip?.apply { removeAllListeners(); cancel() }
        pending = Runnable {
            oldText = text
            text = newText
            requestLayout()
            flipProgress = 0f
            flip = ValueAnimator.ofFloat(0f, 1f).setDuration(FLIP_MS).apply {
                addUpdateListener { flipProgress = it.animatedValue as Float; invalidate() }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        oldText = text
                        animationEnd?.invoke()
                    }
                })
                start()
            }
        }.also { postDelayed(it, delay) }
    }

    private fun cellWidth(c: Char): Int = if (c == '.') dotWidth.toInt() else digitWidth

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = text.sumOf { cellWidth(it) } + paddingLeft + paddingRight
        val height = (textPaint.fontSpacing + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    open fun drawDot(index: Int, newText: String, oldText: String, canvas: Canvas, rect: Rect) {}

    open fun drawDigit(index: Int, newText: String, oldText: String, canvas: Canvas, rect: Rect) {}

    override fun onDraw(canvas: Canvas) {
        var left = paddingLeft
        val baseline = (height - textPaint.descent() - textPaint.ascent()) / 2
        text.forEachIndexed { i, c ->
            cell.set(left, 0, left + cellWidth(c), height)
            val newChar = c.toString()
            val oldChar = oldText.getOrNull(i)?.toString() ?: ""
            if (c == '.') drawDot(i, newChar, oldChar, canvas, cell) else drawDigit(i, newChar, oldChar, canvas, cell)
            textPaint.color = if (c == '.') dotColor else digitColor
            // A changed cell folds the old character to the middle line, then unfolds the new one.
            val turning = newChar != oldChar && flipProgress < 1f
            val shown = if (turning && flipProgress < 0.5f) oldChar else newChar
            canvas.save()
            if (turning) canvas.scale(1f, Math.abs(1f - 2 * flipProgress), cell.exactCenterX(), cell.exactCenterY())
            canvas.drawText(shown, cell.exactCenterX(), baseline, textPaint)
            canvas.restore()
            left = cell.right
        }
    }

    private companion object {
        const val FLIP_MS = 200L
    }
}
