/*
 * An image span that centres its drawable vertically on the text line and adds horizontal margins.
 * getSize reports the drawable's bounds.right plus both margins, and draw shifts the drawable
 * right by marginLeft only, so marginRight is trailing space. Bounds must already be set on the
 * drawable. A null drawable draws nothing and takes up only the margins.
 */
package com.lanvano.supertoolkit.widgets.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan

class CenterVerticalDrawableMarginSpan(
    private val drawable: Drawable?,
    private val marginLeft: Int = 0,
    private val marginRight: Int = 0
) : DynamicDrawableSpan() {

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
        val drawable = drawable ?: return
        val fm = paint.fontMetrics
        // Matches the midpoint of ascent and descent around baseline y to the drawable's midpoint:
        // y=100, ascent -40 and descent 10 give 85, and bounds 0..30 give 15, so transY is 70.
        val transY = ((y + fm.ascent + y + fm.descent) / 2 - ((drawable.bounds.bottom + drawable.bounds.top)) / 2).toInt()

        // 只对 x，也就是横向位移做 margin
        val _x = x + marginLeft

        canvas.save()
        canvas.translate(_x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // 返回的应该是 Drawable 加 margin，这是给 SpannableStringBuilder 用的总宽度
        return (drawable?.bounds?.right ?: 0) + marginLeft + marginRight
    }

    override fun getDrawable(): Drawable? {
        return drawable
    }
}
