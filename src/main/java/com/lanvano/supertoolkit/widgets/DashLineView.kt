/*
 * Draws one dashed line through the middle of the view, horizontal or vertical according to the
 * orientation attribute. Dash length, gap and color are read from XML once, at construction.
 */
package com.lanvano.supertoolkit.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.lanvano.supertoolkit.R

/**
 * 虚线的view
 */
class DashLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {


    companion object {
        const val VERTICAL = 0
        const val HORIZONTAL = 1
    }

    private var orientation: Int = HORIZONTAL
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    init {
        paint.style = Paint.Style.STROKE

        val array = context.obtainStyledAttributes(attrs, R.styleable.DashLineView)
        val gap = array.getDimension(R.styleable.DashLineView_dashGap, 1f)
        val size = array.getDimension(R.styleable.DashLineView_dashSize, 1f)
        // The pattern draws dashSize, then skips dashGap; each defaults to 1 px when its attribute
        // is absent.
        paint.pathEffect = DashPathEffect(floatArrayOf(size, gap), 0f)

        paint.color = array.getColor(R.styleable.DashLineView_color, Color.GRAY)

        // Any value other than HORIZONTAL is drawn as vertical.
        orientation = array.getInt(R.styleable.DashLineView_orientation, HORIZONTAL)
        array.recycle()

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        path.reset()
        if (orientation == HORIZONTAL) {
            // The stroke is as thick as the whole view and the path runs along its center, so the
            // dashes fill the view across its short axis.
            paint.strokeWidth = height.toFloat()
            path.moveTo(0f, height / 2f)
            path.lineTo(width.toFloat(), height / 2f)
        } else {
            paint.strokeWidth = width.toFloat()
            paint.strokeWidth = width.toFloat()

            path.moveTo(width / 2f, 0f)
            path.lineTo(width / 2f, height.toFloat())
        }

        canvas.drawPath(path, paint)

    }

}
