/*
 * A replacement span that draws a circle of diameter size in the given colour, centred between the
 * line's top and bottom. It reserves exactly size pixels of width, and the covered text itself is
 * not drawn.
 */
package com.lanvano.supertoolkit.widgets.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import androidx.annotation.Px

/**
 * 以给定尺寸和颜色绘制圆点的 Span
 */
class DotSpan(
    @Px
    private val size: Int,
    @ColorInt
    private val color: Int
) : ReplacementSpan() {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The paint is shared with the surrounding text, so its colour is restored after drawing.
        val savedColor = paint.color
        paint.color = color
        // Centring at x + size/2 keeps the dot within its reserved width: size 8 at x 20 gives
        // centre 24 and radius 4.
        canvas.drawCircle(
            x + size / 2F,
            (top + bottom) / 2F,
            size / 2F,
            paint
        )
        paint.color = savedColor
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return size
    }

}
