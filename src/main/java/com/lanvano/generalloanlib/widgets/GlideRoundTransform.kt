/*
 * Gives a Glide-loaded bitmap rounded corners, with a separate radius for each corner. The
 * transform method scales the source to the requested size when it differs and gets an ARGB_8888
 * output bitmap from the pool or creates a new one. It limits each radius to half the shorter
 * side, then fills a rounded-rect path with a bitmap shader, so only the area inside that path is
 * painted. getId puts all four radii into the cache key.
 */
package com.lanvano.generalloanlib.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/**
 * Radii are in pixels, because they are compared against bitmap pixel sizes; a radius of 0 leaves
 * that corner square.
 */
class GlideRoundTransform @JvmOverloads constructor(
    context: Context?,
    private val topLeft: Float = 0f,
    private val topRight: Float = 0f,
    private val bottomRight: Float = 0f,
    private val bottomLeft: Float = 0f
) : BitmapTransformation(context) {

    override fun transform(
        pool: BitmapPool?,
        toTransform: Bitmap?,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        if (toTransform == null) return null
        // A non-positive requested dimension falls back to the source's own dimension, one axis at
        // a time.
        val width = if (outWidth > 0) outWidth else toTransform.width
        val height = if (outHeight > 0) outHeight else toTransform.height
        // The source is reused when sizes already match. Otherwise it is stretched with filtering
        // and its aspect ratio is not kept: for example, 200x100 into 100x100 squeezes it
        // horizontally.
        val sourceBitmap = if (toTransform.width == width && toTransform.height == height) {
            toTransform
        } else {
            Bitmap.createScaledBitmap(toTransform, width, height, true)
        }
        val roundedBitmap =
            pool?.get(width, height, Bitmap.Config.ARGB_8888) ?: Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )

        val canvas = android.graphics.Canvas(roundedBitmap)
        val bitmapRectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // For example, a 300x200 output gives maxRadius 100, so a requested radius of 150 is drawn
        // as 100 and opposite corners cannot overlap.
        val maxRadius = minOf(width, height) / 2f
        val topLeftActual = minOf(topLeft, maxRadius)
        val topRightActual = minOf(topRight, maxRadius)
        val bottomRightActual = minOf(bottomRight, maxRadius)
        val bottomLeftActual = minOf(bottomLeft, maxRadius)
        // Path.addRoundRect reads x/y radius pairs clockwise from top-left, which is why each
        // value appears twice.
        val radii = floatArrayOf(
            topLeftActual, topLeftActual,
            topRightActual, topRightActual,
            bottomRightActual, bottomRightActual,
            bottomLeftActual, bottomLeftActual
        )

        val pathForClipping = Path()
        pathForClipping.addRoundRect(bitmapRectF, radii, Path.Direction.CW)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // CLAMP with no matrix maps the shader 1:1 onto the canvas, which works only because
        // sourceBitmap already has the output size.
        val colorShader = BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = colorShader
        paint.isFilterBitmap = true
        canvas.drawPath(pathForClipping, paint)

        return roundedBitmap
    }

    override fun getId(): String {
        // Float formatting gives keys like "tl=8.0", so two instances with the same radii share
        // cached results.
        return "GlideRoundTransform(tl=" + topLeft + ",tr=" + topRight + ",br=" + bottomRight + ",bl=" + bottomLeft + ")"
    }
}
