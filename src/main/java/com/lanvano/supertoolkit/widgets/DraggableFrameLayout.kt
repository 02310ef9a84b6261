/*
 * Lets the user drag this layout around inside its parent's padded area and snaps it to the nearer
 * side on release, while taps still reach children or its own click. onInterceptTouchEvent records
 * the down point and, once movement exceeds the touch slop, takes over the gesture. onTouchEvent
 * then moves the view by translation, and on up or cancel it either clicks or snaps. tapCandidate
 * is the shared state that tells a tap from a drag.
 */
package com.lanvano.supertoolkit.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.math.MathUtils

class DraggableFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Kept squared so slop checks can compare squared distances without a square root.
     */
    private var touchSlopSquared = 0f
    private var downRawX = 0f
    private var downRawY = 0f
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var tapCandidate = false

    init {
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        touchSlopSquared = (touchSlop * touchSlop).toFloat()
    }

    /**
     * Only the horizontal position snaps. For example, with parent width 1000 and no padding, a
     * child of width 100 at left 0 with translationX 600 has its center at 650, past 500. newLeft
     * becomes 900, and translationX animates to 900 over 200 ms.
     */
    private fun snapToEdge() {
        parent?.let {
            it as ViewGroup
            val centerX = (left + translationX + (width / 2)).toInt()
            val newLeft = when {
                centerX > (it.width / 2) -> it.width - it.paddingRight - width
                else -> it.paddingLeft
            }
            val dx: Float = (newLeft - left).toFloat()

            if (translationX != dx) {
                animate().translationX(dx)
                    .setDuration(200)
                    .start()
            }
        }
    }

    /**
     * Moves by the raw finger delta and clamps the on-screen left and top so the view stays inside
     * the parent's padding.
     */
    private fun dragBy(rawDx: Float, rawDy: Float) {
        (parent as ViewGroup).let { parentGroup ->
            val divX = MathUtils.clamp(
                left + translationX + rawDx,
                parentGroup.paddingLeft.toFloat(),
                (parentGroup.width - width - parentGroup.paddingRight).toFloat()
            )
            val divY = MathUtils.clamp(
                top + translationY + rawDy,
                parentGroup.paddingTop.toFloat(),
                (parentGroup.height - height - parentGroup.paddingBottom).toFloat()
            )
            translationX = (divX - left).toFloat()
            translationY = (divY - top).toFloat()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Once a drag has started, later moves are intercepted directly, so children never see
        // them.
        if (event.action == MotionEvent.ACTION_MOVE && tapCandidate.not()) return true

        val rawX = event.rawX
        val rawY = event.rawY

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = rawX
                lastRawX = rawX
                downRawY = rawY
                lastRawY = rawY
                tapCandidate = true
                if (parent != null) {
                    // Stops ancestors, such as scrolling containers, from taking the gesture.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (tapCandidate) {
                    // 判定是否跨过误差区域
                    val diffX = (downRawX - rawX).toInt()
                    val diffY = (downRawY - rawY).toInt()
                    if (diffX * diffX + diffY * diffY > touchSlopSquared) {
                        tapCandidate = false
                    }
                }
                lastRawX = rawX
                lastRawY = rawY
            }
        }
        // Returning true after the slop is crossed sends the rest of the gesture to onTouchEvent
        // and a cancel to the child.
        return !tapCandidate
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {

            MotionEvent.ACTION_MOVE -> {
                val rawX = event.rawX
                val rawY = event.rawY
                if (tapCandidate) {
                    // 判定是否跨过误差区域
                    val diffX = (downRawX - rawX).toInt()
                    val diffY = (downRawY - rawY).toInt()
                    if (diffX * diffX + diffY * diffY > touchSlopSquared) {
                        tapCandidate = false
                    }
                } else {
                    // 拖动
                    dragBy(rawX - lastRawX, rawY - lastRawY)
                }

                lastRawX = rawX
                lastRawY = rawY
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (tapCandidate) {
                    // A cancelled tap does nothing; only a real up counts as a click.
                    if (event.action == MotionEvent.ACTION_UP) performClick()
                } else {
                    snapToEdge()
                }
            }
        }

        // Consuming every event, including a down that no child takes, keeps the rest of the
        // gesture coming here.
        return true
    }


}
