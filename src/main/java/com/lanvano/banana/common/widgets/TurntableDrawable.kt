/*
 * Draws a turntable as a ring split into count equal slices, with an optional highlighted slice.
 * draw paints the highlight first, then the ring and dividers over it, using one shared Paint
 * whose style, width and shader each step sets again. The center comes from the bounds width
 * alone, so square bounds are expected.
 */
package com.lanvano.banana.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Paint.Style.FILL
import android.graphics.Paint.Style.STROKE
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Shader.TileMode.CLAMP
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.lanvano.banana.R

/**
 * 绘制转盘的 Drawable
 */
class TurntableDrawable(
    private val context: Context,
    // 分割的数量
    private val count: Int,
) : Drawable() {

    private var rotationAngle = 0f
    private var selected = false

    private val inset = context.resources.getDimension(R.dimen.ds4)
    private val strokeWidth = context.resources.getDimension(R.dimen.ds8)
    private val highlightStrokeWidth = context.resources.getDimension(R.dimen.ds2)
    private val baseColor = ContextCompat.getColor(context, R.color.c_880000)
    /**
     * For example, a count of 8 gives 45 degrees per slice.
     */
    private val sliceAngle = 360.0f / count

    // 扇形选中区域的背景渐变
    private val selectedContentShader = lazy {
        // Built once, on first draw, from the bounds at that moment, so a later bounds change does
        // not resize this gradient.
        RadialGradient(
            getCenter(),
            getCenter(),
            getCenter(),
            intArrayOf(
                ContextCompat.getColor(context, R.color.c_ff4651),
                ContextCompat.getColor(context, R.color.c_ff858c),
                ContextCompat.getColor(context, R.color.c_c9ff8080),
            ),
            null,
            CLAMP,
        )
    }

    // 扇形选中区域的边界三角形渐变
    private val selectedCornerShader = lazy {
        // Fades along the same vertical span that drawSelection uses for its edge lines, from
        // strokeWidth*4 down to the center.
        LinearGradient(
            0f, 0f + strokeWidth * 4, 0f, getCenter(),
            ContextCompat.getColor(context, R.color.c_0094f9ff),
            ContextCompat.getColor(context, R.color.c_94f9ff),
            CLAMP
        )
    }

    private val paint = Paint().apply {
        isAntiAlias = true
        style = STROKE
        color = baseColor
    }

    override fun draw(canvas: Canvas) {
        drawSelection(canvas)
        drawRing(canvas)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    private fun getCenter(): Float {
        return bounds.width() / 2f
    }

    private fun drawSelection(canvas: Canvas) {
        if (!selected) {
            return
        }
        paint.style = FILL
        paint.shader = selectedContentShader.value
        canvas.save()
        // The highlight is always laid out around the top and then rotated into place. With
        // 45-degree slices, index 2 rotates 90 degrees. The arc starts at -112.5, so its 45-degree
        // sweep is centered on -90, straight up.
        canvas.rotate(rotationAngle, getCenter(), getCenter())
        // 画扇形区域
        canvas.drawArc(
            strokeWidth / 2, strokeWidth / 2,
            bounds.width() - strokeWidth / 2,
            bounds.height() - strokeWidth / 2,
            -(sliceAngle / 2 + 90),
            sliceAngle,
            true,
            paint
        )
        // 画扇形三角形边界
        paint.shader = selectedCornerShader.value
        paint.style = STROKE
        paint.strokeWidth = highlightStrokeWidth
        // Turning back half a slice aligns the vertical line with the slice's left edge, and a
        // full slice turn then aligns it with the right edge. The plus and minus inset shifts keep
        // each line inside the slice.
        canvas.rotate(-sliceAngle / 2, getCenter(), getCenter())

        canvas.drawLine(getCenter() + inset, getCenter(), getCenter() + inset, 0f + strokeWidth * 4, paint)
        canvas.rotate(sliceAngle, getCenter(), getCenter())
        canvas.drawLine(getCenter() - inset, getCenter(), getCenter() - inset, 0f + strokeWidth * 4, paint)

        // Clearing the shader keeps drawRing in the solid base color.
        paint.shader = null
        canvas.restore()
    }

    private fun drawRing(canvas: Canvas) {
        paint.style = STROKE
        paint.strokeWidth = strokeWidth
        canvas.drawOval(
            strokeWidth / 2, strokeWidth / 2,
            bounds.width() - strokeWidth / 2,
            bounds.height() - strokeWidth / 2,
            paint
        )
        paint.strokeWidth = inset
        canvas.save()
        // The dividers are offset by half a slice, so slice 0 sits centered at the top between two
        // lines.
        canvas.rotate(sliceAngle / 2, getCenter(), getCenter())
        repeat(count) {
            canvas.drawLine(getCenter(), getCenter(), getCenter(), 0f, paint)
            canvas.rotate(sliceAngle, getCenter(), getCenter())
        }
        canvas.restore()
    }

    fun selectSlice(selectedIndex: Int) {
        // Each call flips the highlight, so a second call hides it whatever index is passed,
        // although the angle is still updated.
        selected = !selected
        rotationAngle = selectedIndex * sliceAngle
        invalidateSelf()
    }
}
