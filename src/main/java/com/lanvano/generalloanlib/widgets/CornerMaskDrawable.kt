/*
 * Fills its bounds with one color, then paints a mask on each of the four corners. Every
 * CornerMask draws as if it were the top-left corner at the canvas origin; draw reuses that one
 * mask space by mirroring and rotating the canvas between the four calls, then restores the
 * canvas. Masks are swapped through setCorners, which invalidates the drawable.
 */
package com.lanvano.generalloanlib.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Path
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import com.lanvano.generalloanlib.widgets.CornerMaskDrawable.CornerMask.NoCorner
import com.lanvano.supertoolkit.customtools.dims.Dimen

class CornerMaskDrawable(@ColorInt private val backgroundColor: Int) : Drawable() {

    /**
     * Implementations draw near (0,0), extending right and down; they may recolor the shared
     * paint.
     */
    interface CornerMask {
        fun draw(canvas: Canvas, paint: Paint, @ColorInt bgColor: Int)

        companion object {
            fun createRoundCorner(context: Context, @ColorInt color: Int, dimen: Dimen): CornerMask {
                return RoundCorner(dimen.toPxFloat(context), color)
            }

            fun fromDrawable(drawable: Drawable?): CornerMask = DrawableCorner(drawable)
            // A missing resource gives a null drawable, which DrawableCorner skips when drawing.
            fun fromResource(context: Context, @DrawableRes resId: Int): CornerMask =
                fromDrawable(ContextCompat.getDrawable(context, resId))
        }

        object NoCorner : CornerMask {
            override fun draw(canvas: Canvas, paint: Paint, @ColorInt bgColor: Int) {

            }
        }
    }

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var leftTopMask: CornerMask = NoCorner
    private var rightTopMask: CornerMask = NoCorner
    private var leftBottomMask: CornerMask = NoCorner
    private var rightBottomMask: CornerMask = NoCorner

    fun setCorners(
        leftTop: CornerMask = NoCorner,
        rightTop: CornerMask = NoCorner,
        leftBottom: CornerMask = NoCorner,
        rightBottom: CornerMask = NoCorner
    ) {
        leftTopMask = leftTop
        rightTopMask = rightTop
        leftBottomMask = leftBottom
        rightBottomMask = rightBottom
        invalidateSelf()
    }

    fun resetCorners() {
        setCorners()
    }

    override fun draw(canvas: Canvas) {
        paint.color = backgroundColor
        canvas.drawRect(bounds, paint)
        val save = canvas.save()
        try {
            leftTopMask.draw(canvas, paint, backgroundColor)
            // Mirror about the vertical center line, so mask space now lands on the top-right
            // corner.
            canvas.scale(-1f, 1f, bounds.exactCenterX(), 0f)
            rightTopMask.draw(canvas, paint, backgroundColor)
            // Combined with the mirror, this 180° turn is a vertical flip, so mask space lands on
            // the bottom-left.
            canvas.rotate(180f, bounds.exactCenterX(), bounds.exactCenterY())
            leftBottomMask.draw(canvas, paint, backgroundColor)
            // Mirror, then rotation, then mirror equals a plain 180° turn, putting mask space on
            // the bottom-right.
            canvas.scale(-1f, 1f, bounds.exactCenterX(), 0f)
            rightBottomMask.draw(canvas, paint, backgroundColor)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT


    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }


    /**
     * Covers the radius-sized corner square: the triangle between the origin and the two radius
     * points is filled with color, then the quarter disc centered at (radius, radius) is painted
     * over in bgColor, leaving color only outside the arc.
     */
    class RoundCorner(@Px val radius: Float, @ColorInt val color: Int) : CornerMask {
        private val roundPath: Path = Path()
        private val cornerPath: Path = Path()

        init {
            roundPath.moveTo(0f, radius)
            roundPath.arcTo(0f, 0f, radius * 2, radius * 2, 180f, 90f, true)
            roundPath.lineTo(radius, radius)
            roundPath.close()

            // With no moveTo the path starts at the origin, making the triangle
            // (0,0)-(0,radius)-(radius,0).
            cornerPath.lineTo(0f, radius)
            cornerPath.lineTo(radius, 0f)
            cornerPath.close()
        }

        override fun draw(canvas: Canvas, paint: Paint, bgColor: Int) {
            paint.color = this.color
            paint.style = Paint.Style.FILL
            canvas.drawPath(cornerPath, paint)

            paint.color = bgColor
            canvas.drawPath(roundPath, paint)
        }

    }

    class DrawableCorner(private val drawable: Drawable?) : CornerMask {
        override fun draw(canvas: Canvas, paint: Paint, bgColor: Int) {
            if (drawable == null) return
            // Drawn at its intrinsic size from the corner origin.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
        }

    }
}
