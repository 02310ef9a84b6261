/*
 * Draws each child uniformly scaled to fit inside the container and centered, without changing the
 * child's layout size.
 */
package com.lanvano.generalloanlib.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import kotlin.math.min

class AutoScaleContainerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // Fit factor: a 600x300 child in a 300x200 container gives min(0.5, 0.667) = 0.5, so the
        // child is drawn at half size.
        val scale =
            min(
                width.toFloat() / child.width,
                height.toFloat() / child.height
            )
        val px = canvas.width / 2f
        val py = canvas.height / 2f
        val saveCount = canvas.save()
        canvas.scale(scale, scale, px, py)
        try {
            return super.drawChild(canvas, child, drawingTime)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Centering gravity is forced before super lays the children out, so scaling about the
        // canvas center keeps the child centered.
        children.mapNotNull { it.layoutParams as? LayoutParams }.forEach {
            it.gravity = Gravity.CENTER
        }
        super.onLayout(changed, l, t, r, b)
    }
}
