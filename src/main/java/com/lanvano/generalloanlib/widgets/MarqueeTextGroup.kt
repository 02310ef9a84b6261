/*
 * Scrolls a single TextView child from right to left and cycles through a list of texts. Drawing
 * drives the animation: each dispatchDraw runs updateMarquee, which moves the child by elapsed
 * time and invalidates again, and then records the draw time. When the child has fully left the
 * view, the next text is shown starting at the right edge. onMeasure requires exactly one TextView
 * child, and that child is measured with unbounded width so long text stays on one line.
 */
package com.lanvano.generalloanlib.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.viewIntDimen

/**
 * 跑马灯组件,通过子View支持text,span,样式
 * 子View仅支持且必须添加TextView
 */
class MarqueeTextGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    /**
     * Wraps modulo texts.size; with three texts it goes 0, 1, 2, 0.
     */
    private var currentIndex = 0

    private var texts = listOf<CharSequence>()

    /**
     * -1 means there is no reference time yet, so the next frame only records a time instead of
     * moving the text.
     */
    private var lastDrawTime = -1L

    private fun updateMarquee() {
        if (isAttachedToWindow && texts.isNotEmpty()) {
            val textView = getChildAt(0) as TextView
            // Before the first layout the width is 0, and the method returns without requesting
            // another frame.
            if (textView.measuredWidth <= 0) return
            // 已经移出屏幕
            if (textView.translationX < -textView.measuredWidth) {
                // 更新文字
                currentIndex = (currentIndex + 1) % texts.size
                // The child starts at this group's right edge, so it scrolls in from off-view.
                textView.text = texts[currentIndex]
                // 重置偏移量
                textView.translationX = measuredWidth.toFloat()
                // 重置上一次绘制的时间
                lastDrawTime = -1L
                return
            } else {
                // 计算偏移量
                if (lastDrawTime < 0) {
                    // Triggers one redraw whose dispatchDraw stores lastDrawTime, so movement
                    // begins on the frame after that.
                    invalidate()
                    return
                }
                val duration = System.currentTimeMillis() - lastDrawTime
                // 降低补偿时间画面突然变快的问题
                if (duration < 1000) {
                    // The speed is viewIntDimen(50.dp) pixels per second. If that is 150 px and 16
                    // ms elapsed, the text moves 2.4 px. Gaps of 1000 ms or more skip movement, so
                    // the text does not jump.
                    textView.translationX =
                        textView.translationX - this.viewIntDimen(50.dp) * (duration / 1000f)
                }

            }
            invalidate()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        updateMarquee()
        // Stored after updateMarquee, so the next call measures the full interval between draws.
        lastDrawTime = System.currentTimeMillis()
        super.dispatchDraw(canvas)
    }

    /**
     * With UNSPECIFIED width the TextView takes its whole single-line width, which the off-view
     * check compares against.
     */
    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        // 按需不限制宽度
        super.measureChildWithMargins(
            child,
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            0,
            parentHeightMeasureSpec,
            heightUsed
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // updateMarquee does nothing while detached, so the draw loop is restarted here.
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // updateMarquee casts child 0 to TextView without checking, so a wrong child layout fails
        // here at measure time.
        if (childCount != 1 || getChildAt(0) !is TextView) {
            throw IllegalStateException("需要添加一个textview作为子View")
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * A non-empty list restarts at the first text with offset 0, at the left edge rather than the
     * right. An empty list clears the text, and updateMarquee then stops animating.
     */
    fun setTexts(texts: List<CharSequence>) {
        this.texts = texts
        if (getChildAt(0) is TextView) {
            val textView = getChildAt(0) as TextView
            if (texts.isNotEmpty()) {
                textView.text = texts[0]
                textView.translationX = 0f
                lastDrawTime = -1
                currentIndex = 0
            } else {
                textView.text = ""
            }
        }
    }

}
