/*
 * Shows an integer as digit columns that each scroll upward onto their final digit.
 * animateToNumber sets the text, cancels any running scrolls, builds one DigitState per digit and
 * starts their animators with a stagger. Each animation frame stores a fractional position and
 * invalidates, and onDraw turns that position into two stacked digit layouts clipped to the
 * content area. Before any animation has been set up, the view draws as a plain TextView.
 */
package com.lanvano.supertoolkit.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 数字动画
 */
class AnimateNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * 单个数字的滚动状态
     *
     */
    private data class DigitState(
        val view: AnimateNumberView,
        val target: Int,
        var current: Float
    ) {
        /**
         * Every frame writes the animated position back into current and redraws, so onDraw always
         * reads the latest value.
         */
        val animator = ValueAnimator.ofFloat(current, target.toFloat()).apply {
            duration = 1200
            addUpdateListener {
                current = it.animatedValue as Float
                view.invalidate()
            }
        }
    }

    private var number = 0

    /**
     * Layouts for 0 to 9, built once with the paint and spacing in effect at first use; onDraw
     * picks one by index modulo 10.
     */
    private val digitDrawers: List<StaticLayout> by lazy {
        (0..9).map {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder.obtain(it.toString(), 0, 1, paint, Int.MAX_VALUE)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                    .setIncludePad(includeFontPadding)
                    .build()
            } else {
                StaticLayout(
                    it.toString(),
                    paint,
                    Int.MAX_VALUE,
                    Layout.Alignment.ALIGN_NORMAL,
                    lineSpacingMultiplier,
                    lineSpacingExtra,
                    includeFontPadding,
                )
            }

        }

    }

    private var digitStates: List<DigitState> = listOf()

    private fun startAnimations() {
        cancelAnimations()
        rebuildDigitStates()
        digitStates.forEachIndexed { index, digitState ->
            digitState.animator.startDelay = (index * 50).toLong()
            digitState.animator.start()
        }
    }

    private fun cancelAnimations() {
        digitStates.forEach {
            it.animator.cancel()
        }

    }

    /**
     * Only digit characters get columns, so a minus sign gets none. Each column starts at 1 and
     * targets digit + 21; for example, 7 targets 28.
     */
    private fun rebuildDigitStates() {
        // 每一位先滚动约两圈，再停在目标数字上
        digitStates = number.toString()
            .filter { it.isDigit() }
            .map { digit ->
                DigitState(
                    this,
                    digit.digitToInt() + 10 * 2 + 1,
                    1f
                )
            }
    }

    private fun setNumber(value: Int) {
        this.number = value
        text = value.toString()

        startAnimations()
    }

    suspend fun animateToNumber(number: Int) {
        setNumber(number)
        if (digitStates.isEmpty()) return
        suspendCancellableCoroutine<Unit> {
            it.invokeOnCancellation {
                cancelAnimations()
            }
            digitStates.last().animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    it.resume(Unit)
                }
            })

        }


    }

    override fun onDraw(canvas: Canvas) {
        if (digitStates.isEmpty()) {
            super.onDraw(canvas)
            return
        }

        paint.color = currentTextColor
        // Every column is as wide as "0" and as tall as one digit line.
        val wdChar = digitDrawers[0].getLineWidth(0)
        val ht = digitDrawers[0].height.toFloat()

        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        canvas.clipRect(
            0f,
            0f,
            (width - paddingRight - paddingLeft).toFloat(),
            (height - paddingBottom - paddingTop).toFloat()
        )
        // A minus is drawn at the digit baseline, and the columns shift right by its width.
        if (number < 0) {
            canvas.drawText("-", 0f, digitDrawers[0].getLineBaseline(0).toFloat(), paint)
            canvas.translate(paint.measureText("-"), 0f)
        }
        digitStates.forEachIndexed { idx, state ->

            canvas.save()
            canvas.translate(wdChar * idx, 0f)

            canvas.translate(0f, ht)
            canvas.translate(0f, -state.current * ht)

            // Shows digit index%10 with the next digit below it, moved up by the fractional part
            // of current. At 27.4, index is 26 and the offset is ht - 27.4ht + 26ht = -0.4ht, so 6
            // is 40% scrolled out and 7 is coming in. At 28 the offset is 0 and 7 sits at the top.
            val index = (state.current.toInt() - 1).coerceAtLeast(0)
            canvas.translate(0f, index * ht)
            digitDrawers[index % 10].draw(canvas)

            canvas.translate(0f, ht)
            digitDrawers[(index + 1) % 10].draw(canvas)

            canvas.restore()
        }

        canvas.restore()
    }
}
