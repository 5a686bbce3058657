/*
 * Outlines a text view's text by drawing its layout once more with a stroking paint before the
 * normal draw, so the fill lands on top of the outline. A stroke colour of 0 turns the outline
 * off.
 */
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose text gets an outline in [setStrokeColor]'s colour, drawn under the text. */
class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var strokeColor = 0
    private val strokeWidth = 2 * resources.displayMetrics.density

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        if (strokeColor != 0 && textLayout != null) {
            // This is the free vertical space after padding, and centre gravity puts half of it
            // above: a 100 px height, 10 px padding on each side and 40 px of text give 40 space
            // and an offset of 20.
            val space = height - extendedPaddingTop - extendedPaddingBottom - textLayout.height
            val offset = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> 0
                Gravity.BOTTOM -> space
                else -> space / 2
            }.coerceAtLeast(0)
            val p = paint
            val fillColor = p.color
            canvas.save()
            canvas.translate(compoundPaddingLeft.toFloat(), (extendedPaddingTop + offset).toFloat())
            p.style = Paint.Style.STROKE
            p.strokeWidth = strokeWidth
            p.color = strokeColor
            textLayout.draw(canvas)
            // The shared paint is put back to fill and its original colour, so super.onDraw fills
            // the text normally.
            p.style = Paint.Style.FILL
            p.color = fillColor
            canvas.restore()
        }
        super.onDraw(canvas)
    }
}
