/*
 * Lays out the wheel's item views and, just before each child is drawn, tells an optional listener
 * how far that child is from being the selected item, as a value from 0 to 1. The value comes from
 * the bound wheel's current item, first item and scroll offset. The layout also keeps child views
 * found by id in a cache that callers can clear.
 */
package com.lanvano.supertoolkit.widgets.wheelView

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import kotlin.math.absoluteValue

/**
 * 滚轮容器
 */
class WheelContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Must be set through bindWheelView before the first draw, since drawChild reads it without a
     * check.
     */
    private lateinit var wheelView: WheelView
    private var preDrawListener: OnWheelItemPreDrawListener? = null
    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun bindWheelView(view: WheelView) {
        wheelView = view
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        //切换中
        val selectedIndex = wheelView.currentItem - wheelView.firstItem
        //child的位置
        val childIndex = indexOfChild(child)
        //颜色渐变的板子，值从0->1
        val runningFactor =
            wheelView.scrollingOffset.coerceIn(-child.height, child.height).absoluteValue.toFloat() / child.height
        val listener = preDrawListener
        if (listener != null) {
            // Example: child height 100 and scrollingOffset 30 give runningFactor 0.3, so the
            // selected child gets 0.7, the child just above gets 0.3, and the child just below
            // gets 0.
            val slidingFactor = when (childIndex) {
                selectedIndex -> 1 - runningFactor
                selectedIndex - 1 -> if (wheelView.scrollingOffset > 0) runningFactor else 0f
                selectedIndex + 1 -> if (wheelView.scrollingOffset < 0) runningFactor else 0f
                else -> 0f
            }
            listener.onItemPreDraw(wheelView, child, slidingFactor)
        }
        return super.drawChild(canvas, child, drawingTime)
    }

    fun setItemPreDrawListener(listener: OnWheelItemPreDrawListener) {
        this.preDrawListener = listener
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(viewId: Int): View? {
        // Only views that are found get cached, so an id with no view is searched again on every
        // call.
        return viewCache[viewId] ?: findViewById<View?>(viewId)?.apply {
            viewCache[viewId] = this
        }
    }
}
