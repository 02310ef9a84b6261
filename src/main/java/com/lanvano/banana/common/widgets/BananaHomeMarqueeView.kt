/*
 * Scrolls a single TextView child horizontally as a looping marquee when its text is wider than
 * 90% of this container, and draws it normally otherwise. measureChildWithMargins lets the child
 * take its full unclipped width and restarts the scroll when that width changes. drawChild moves
 * the offset left by elapsed time and draws a second copy to fill the gap, then requests the next
 * animation frame. dispatchDraw stamps the time after all children are drawn, so the next
 * drawChild can compute the interval.
 */
package com.lanvano.banana.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.viewIntDimen

/**
 * 首页轮播文案的总容器View，文案宽度超出容器时以走马灯方式循环滚动。
 */
class BananaHomeMarqueeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Starts at -1 so the first interval is huge and falls outside the one-second window, leaving
     * the text still on the first frame.
     */
    private var lastDrawTime: Long = -1

    private var scrollOffset = 0f

    private var lastChildWidth: Int = 0

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        lastDrawTime = System.currentTimeMillis()
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // 不超出容器长度的90%，就不进行走马灯绘制
        if (child.measuredWidth - child.paddingEnd <= canvas.width * 0.9) {
            scrollOffset = 0f
            return super.drawChild(canvas, child, drawingTime)
        }
        val intervalMS = System.currentTimeMillis() - lastDrawTime
        // Gaps of a second or more, such as the first frame or a return after a pause, add no
        // movement, so the text never jumps.
        if (intervalMS < 1000) {
            val px1S = viewIntDimen(35.dp)
            // The speed is 35.dp per second; a 16 ms frame moves it by 35.dp × 0.016, about 0.56
            // dp.
            scrollOffset -= px1S * (intervalMS / 1000.toFloat())
        }
        // Float remainder keeps the sign of the offset, so it stays in (-width, 0]; with width
        // 500, an offset of -510 becomes -10.
        scrollOffset %= child.measuredWidth
        canvas.translate(scrollOffset, 0f)
        super.drawChild(canvas, child, drawingTime)
        // 文案右端已进入容器，就继续绘制下一页文案
        if (child.measuredWidth + scrollOffset < canvas.width) {
            canvas.translate(child.measuredWidth.toFloat(), 0f)
            super.drawChild(canvas, child, drawingTime)
        }
        postInvalidateOnAnimation()
        return true
    }

    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        // An UNSPECIFIED width spec lets the TextView measure its full text width instead of being
        // limited to this container.
        super.measureChildWithMargins(
            child,
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            0,
            parentHeightMeasureSpec,
            heightUsed
        )
        if (child.measuredWidth != lastChildWidth){
            lastChildWidth = child.measuredWidth
            // 文案宽度改变后，从头开始滚动
            scrollOffset = 0f
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Fails with IllegalStateException unless exactly one TextView child is present.
        check(childCount == 1 && getChildAt(0) is TextView) { "需要添加一个textview作为子View" }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
