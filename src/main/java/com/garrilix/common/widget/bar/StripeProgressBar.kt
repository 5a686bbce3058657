/*
 * Draws a full-width rounded track, then clips to the progress share from the left and paints a
 * rounded fill over it. The fill is crossed by stripes at 45°, spaced one bar height apart.
 */
package com.garrilix.common.widget.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A rounded progress bar (0..100) whose filled part is striped. */
class StripeProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var progress = 0
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF3A3A3A") }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFFF8A00") }
    private val stripe = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFFFB46D"); strokeWidth = 6f }
    private val rect = RectF()

    fun setProgress(value: Int) {
        // For example, 150 becomes 100 and -5 becomes 0.
        progress = value.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, track)
        // A width of 200 at progress 30 gives 60. The fill below is drawn at full width under this
        // clip, so its left end stays round and its right edge is cut straight.
        rect.right = width * progress / 100f
        canvas.save()
        canvas.clipRect(rect)
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, fill)
        // Each stripe rises one height over one height, which gives 45°. Starting one height left
        // of zero lets the first stripe cover the bottom-left corner.
        var x = -height.toFloat()
        while (x < rect.right) {
            canvas.drawLine(x, height.toFloat(), x + height, 0f, stripe)
            x += height
        }
        canvas.restore()
    }
}
