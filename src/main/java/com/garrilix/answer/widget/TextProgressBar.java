/*
 * Paints the bar as usual, then draws its label over it with one white, centred paint set up in
 * the constructor.
 */
package com.garrilix.answer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar that writes "progress/max" over its middle. */
public class TextProgressBar extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 11);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Subtracting half of descent plus ascent centres the glyphs vertically, since ascent is
        // negative. For ascent -10 and descent 3 on a 40-pixel bar, the baseline is 20 - (-3.5) =
        // 23.5.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(getProgress() + "/" + getMax(), getWidth() / 2f, y, paint);
    }
}
