/*
 * A FrameLayout that passes touches to its children only inside a computed rectangle and reports
 * every other touch to an outside-click callback. updateTouchRegion scales a raw content size to
 * the screen width and places it by gravity, and clearTouchRegion lets all touches through again.
 * Inside the YqgDebugPreferences block the region can be painted as a translucent red overlay.
 */
package com.lanvano.banana.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import com.lanvano.generalloanlib.utils.YqgDebugPreferences
import com.lanvano.supertoolkit.customtools.ScreenUtils

class TouchDelegateLayout : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val regionPaint = Paint().apply {
        color = 0x7FFF0000
        style = Paint.Style.FILL
    }

    /**
     * A FrameLayout skips onDraw by default, so drawing is switched on here for the overlay.
     */
    init {
        YqgDebugPreferences.invoke {
            setWillNotDraw(false)
        }
    }

    private var touchRegion: Rect? = null
    private var outsideClickListener: (() -> Unit)? = null

    fun updateTouchRegion(
        rawWidth: Int,
        rawHeight: Int,
        gravity: Int,
    ) {
        val width = ScreenUtils.getScreenWidth(context) // 屏幕的宽度
        val height = ScreenUtils.getScreenHeight(context) // 屏幕的高度

        // Example: raw 375x500 on a 1080x2340 screen gives scale 2.88 and bounds 1080x1440. With
        // Gravity.BOTTOM, offsetY is 900, so the region is (0, 900, 1080, 2340). Any gravity other
        // than BOTTOM or CENTER keeps the region at the top.
        val scale = width.toFloat().div(rawWidth)
        val boundsWidth = (rawWidth * scale).toInt()
        val boundsHeight = (rawHeight * scale).toInt()
        val offsetY = when (gravity) {
            Gravity.BOTTOM -> {
                height - boundsHeight
            }

            Gravity.CENTER -> {
                height.minus(boundsHeight).div(2)
            }

            else -> 0
        }
        touchRegion = Rect(
            width.minus(boundsWidth).div(2),
            offsetY,
            boundsWidth,
            offsetY + boundsHeight,
        )
        invalidate()
    }

    fun setOnOutSideClickListener(listener: () -> Unit) {
        outsideClickListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event, or any event outside the region (moves and ups too), is not dispatched.
        // The callback runs for each such event and false is returned.
        if (ev != null && (touchRegion == null || touchRegion?.contains(ev.x.toInt(), ev.y.toInt()) == true)) {
            return super.dispatchTouchEvent(ev)
        }
        outsideClickListener?.invoke()
        return false
    }

    fun clearTouchRegion() {
        touchRegion = null
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        YqgDebugPreferences.invoke {
            if (showWebDialogClickRegion) {
                canvas?.drawRect(touchRegion ?: return@invoke, regionPaint)
            }
        }
    }
}
