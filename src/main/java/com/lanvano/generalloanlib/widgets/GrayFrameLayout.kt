/*
 * Renders every child in grayscale. In dispatchDraw the children draw into an offscreen layer, and
 * that layer is composited back through a paint whose color filter removes saturation.
 */
package com.lanvano.generalloanlib.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

class GrayFrameLayout : FrameLayout {
    private val paint = Paint()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)
    init {
        val cm = ColorMatrix()
        cm.setSaturation(0f)

        paint.flags = Paint.ANTI_ALIAS_FLAG//设置抗据齿
        paint.colorFilter = ColorMatrixColorFilter(cm)

    }

    override fun dispatchDraw(canvas: Canvas) {
        // With null bounds the layer covers the whole canvas. The filter is applied once, when
        // restore merges the layer back.
        canvas.saveLayer(null, paint)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

}
