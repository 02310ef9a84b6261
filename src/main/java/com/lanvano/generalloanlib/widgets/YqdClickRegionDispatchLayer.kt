/*
 * Turns taps into region ids. Rectangles are declared in a base coordinate space and scaled to the
 * view's current size. addRegion stores rectangles keyed by id. onTouchEvent passes every event to
 * a GestureDetector: its onDown picks the hit region and its onSingleTapUp reports that region's
 * id to onRegionClickListener. Hit-testing and the debug overlay in onDraw scale coordinates the
 * same way. Neither does anything until baseWidth and baseHeight are both positive.
 */
package com.lanvano.generalloanlib.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.SparseArray
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import com.lanvano.generalloanlib.utils.YqgDebugPreferences

/**
 * 使用 [regions] 的标记的位置来分发点击事件
 */
class YqdClickRegionDispatchLayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * 计算区域位置的基准宽度
     */
    var baseWidth: Int = 0

    /**
     * 计算区域位置的基准高度
     */
    var baseHeight: Int = 0

    /**
     * 注册需要点击的区域位置
     */
    private val regions = SparseArray<IntArray>()

    /**
     * 区域分发监听器
     */
    var onRegionClickListener: (regionId: Int) -> Unit = {}

    private val paint: Paint = Paint().apply {
        color = 0x7f000000
        style = Paint.Style.FILL
    }

    private val gestureDetector: GestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Holds the SparseArray index chosen at the press, not the region id, so the tap-up
            // can report that same region.
            var index = -1

            override fun onDown(e: MotionEvent): Boolean {
                index = findRegionIndex(e)
                // Returning false when no region is hit makes onTouchEvent return false, so this
                // view does not receive the rest of that gesture.
                return index != -1
            }

            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                return if (index != -1) {
                    // keyAt turns the stored index back into the id given to addRegion.
                    onRegionClickListener.invoke(regions.keyAt(index))
                    true
                } else {
                    false
                }
            }
        })

    init {
        // With long press disabled, a press that is held still ends in onSingleTapUp and can
        // trigger the listener.
        gestureDetector.setIsLongpressEnabled(false)
    }

    private fun findRegionIndex(event: MotionEvent): Int {
        // Besides skipping unconfigured layouts, this guard prevents division by zero in the
        // scaling below.
        if (baseHeight <= 0 || baseWidth <= 0) {
            return -1
        }
        val x = event.x.toInt()
        val y = event.y.toInt()
        // SparseArray keeps keys in ascending order, so scanning from the end lets the largest id
        // win where rectangles overlap.
        for (index in regions.size() - 1 downTo 0) {
            val position = regions.valueAt(index)
            // Multiplication runs before integer division; with baseWidth 100 and width 300, a
            // left of 10 maps to 10*300/100 = 30.
            val left = position[0] * width / baseWidth
            val top = position[1] * height / baseHeight
            val right = position[2] * width / baseWidth
            val bottom = position[3] * height / baseHeight
            // All four edges count as inside the region.
            if (left <= x && x <= right && top <= y && y <= bottom) {
                return index
            }
        }
        return -1
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        YqgDebugPreferences.invoke {
            if (showLottieClickRegion && baseHeight > 0 && baseWidth > 0) {
                repeat(regions.size()) { index ->
                    val position = regions.valueAt(index)
                    val left = position[0] * width / baseWidth
                    val top = position[1] * height / baseHeight
                    val right = position[2] * width / baseWidth
                    val bottom = position[3] * height / baseHeight
                    canvas.drawRect(
                        left.toFloat(),
                        top.toFloat(),
                        right.toFloat(),
                        bottom.toFloat(),
                        paint
                    )
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * 添加一个需要触发点击的区域
     * @param id 区域的id，用以事件分发时识别是哪个区域
     * @param left 区域的左边界，对应提供的 [baseWidth]
     * @param top 区域的上边界，对应提供的 [baseHeight]
     * @param right 区域的右边界，对应提供的 [baseWidth]
     * @param bottom 区域的下边界，对应提供的 [baseHeight]
     */
    fun addRegion(
        id: Int,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Putting an existing id replaces that id's rectangle instead of adding a second one.
        regions.put(id, intArrayOf(left, top, right, bottom))
    }
}
