/*
 * Sweeps a bitmap across the container's children. While lightPosition is strictly between 0 and
 * 1, each child is drawn into an offscreen layer, and the bitmap loaded by setLightRes is painted
 * over it with SRC_ATOP, so the bitmap shows only where the child has pixels. Each change to
 * lightPosition invalidates the view, so changing it step by step moves the band from left to
 * right.
 */
package com.lanvano.supertoolkit.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.annotation.Keep
import androidx.annotation.RequiresApi

class ZingContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val srcRect = Rect()
    private val dstRect = Rect()

    private var lightBitmap: Bitmap? = null
    private val lightPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }
    /**
     * Starts at -1 so that the first setLightRes call with any other id decodes its bitmap.
     */
    private var lightResId: Int = -1

    @set:Keep
    @FloatRange(from = 0.0, to = 1.0)
    var lightPosition: Float = 0F
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        // At 0 the band lies wholly left of the canvas, and at 1 wholly right of it, so the
        // children draw normally without the cost of a layer.
        return if (lightPosition <= 0F || lightPosition >= 1F) {
            super.drawChild(canvas, child, drawingTime)
        } else {
            val bitmap = lightBitmap ?: return super.drawChild(canvas, child, drawingTime)
            // The layer limits SRC_ATOP to this child's pixels, and restore() below composites the
            // result back.
            canvas.saveLayer(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat(), null)

            val result = super.drawChild(canvas, child, drawingTime)

            val bmpHeight = canvas.height
            // Scales the bitmap to the canvas height and keeps its aspect ratio: a 50x200 bitmap
            // on a 400-high canvas gets width 100.
            val bmpWidth = bitmap.width * bmpHeight / bitmap.height
            dstRect.set(-bmpWidth, 0, 0, bmpHeight)
            // The band travels canvas.width + bmpWidth from just off the left edge. With width
            // 300, bmpWidth 100 and position 0.5, its left edge lands at -100 + 200 = 100.
            val offset = ((canvas.width + bmpWidth) * lightPosition).toInt()
            dstRect.offset(offset, 0)

            canvas.drawBitmap(bitmap, srcRect, dstRect, lightPaint)
            canvas.restore()
            result
        }
    }

    fun setLightRes(@DrawableRes resId: Int) {
        // Decodes only when the id changes. If decoding returns null, the previous bitmap and
        // srcRect are kept, but the id is still recorded.
        if (lightResId != resId) {
            BitmapFactory.decodeResource(resources, resId)?.let {
                lightBitmap = it
                srcRect.set(0, 0, it.width, it.height)
            }
        }
        this.lightResId = resId
    }

}
