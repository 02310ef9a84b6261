/*
 * Centers its children and shrinks or enlarges the first child to fit, using the view's
 * scaleX/scaleY properties instead of canvas transforms.
 */
package com.lanvano.generalloanlib.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.view.children
import kotlin.math.min

class AutoScaleContainerLayout2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        children.mapNotNull { it.layoutParams as? LayoutParams }.forEach {
            it.gravity = Gravity.CENTER
        }
        super.onLayout(changed, l, t, r, b)
        if (childCount > 0) {
            getChildAt(0)?.let {
                // Measured sizes are used here; the default scale pivot is the child's center, so
                // the centered child stays centered after scaling.
                val scale = min(
                    width.toFloat() / it.measuredWidth,
                    height.toFloat() / it.measuredHeight
                )
                it.scaleX = scale
                it.scaleY = scale
            }
        }
    }
}
