/*
 * Draws an integer as columns of digits that roll vertically, replacing normal text drawing while
 * any column state exists. updateNumber starts an endless roll with one column per character of
 * the number. stopAnimToNumber then retargets each column from its current position so it settles
 * on the given digit, and suspends until the last column's animator ends. Each column keeps a
 * float position that its own ValueAnimator advances, and every update invalidates the view.
 * onDraw turns each position into two stacked digit layouts drawn with the view's paint.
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
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatTextView

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class AnimateNumberRollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * One rolling column. A position n shows digit (n-1) mod 10, index counts columns from the
     * left, and target is where the roll stops, or -1 for an endless roll.
     */
    private data class DigitState(
        val view: AnimateNumberRollView, val target: Float, var current: Float, var index: Int
    ) {
        /**
         * This is the time for ten units of position, one full cycle of digits: 2000 ms for column
         * 0 and 50 ms more for each column to its right, so columns further right roll slower.
         */
        val durationMs: Int
            get() = index * STEP_DURATION_MS + BASE_DURATION_MS

        val animator = ValueAnimator.ofFloat(current, resolveTarget()).apply {
            interpolator = LinearInterpolator()
            // Only a column rolling toward the -1 target repeats forever.
            repeatCount = (-1).takeIf { target == -1f } ?: 0
            // Duration grows with distance; column 0 going from 0 to 38 takes 38 * 2000 / 10 =
            // 7600 ms.
            duration = ((resolveTarget() - current) * durationMs / 10).toLong()

            addUpdateListener { animator ->
                current = animator.animatedValue as Float
                view.invalidate()
            }
        }

        // A target of -1 means rolling practically without end.
        private fun resolveTarget(): Float =
            (-1f).takeIf { target == it }?.let { (Long.MAX_VALUE / durationMs * 10).toFloat() } ?: target
    }

    private var number = 0

    private var digitStates = ArrayList<DigitState>()

    /**
     * Ten layouts, one per digit, built once on first use from the paint and line spacing as they
     * are at that moment.
     */
    private val digitDrawers by lazy {
        List(10) { index ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder.obtain(
                    index.toString(), 0, 1, paint, Int.MAX_VALUE
                ).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                    .setIncludePad(includeFontPadding).build()
            } else {
                StaticLayout(
                    index.toString(),
                    paint,
                    Int.MAX_VALUE,
                    Layout.Alignment.ALIGN_NORMAL,
                    lineSpacingMultiplier,
                    lineSpacingExtra,
                    includeFontPadding
                )
            }
        }
    }

    private fun restartAnimations() {
        cancelAnimations()
        rebuildDigitStates()
        digitStates.forEach { it.animator.start() }
    }

    private fun rebuildDigitStates() {
        // Each character of the number gets an endless column starting at position 0, where digit
        // 0 sits one full height below the top.
        digitStates = number.toString()
            .mapIndexedTo(ArrayList()) { index, char -> DigitState(this, -1f, 0f, index) }
    }

    private fun setNumber(value: Int) {
        number = value
        text = value.toString()
        restartAnimations()
    }

    fun cancelAnimations() {
        digitStates.forEach { it.animator.cancel() }
    }

    /**
     * setNumber runs on every call, before takeIf is evaluated; takeIf only chooses between two
     * Unit values.
     */
    fun updateNumber(number: Int): Unit =
        setNumber(number).takeIf { digitStates.isEmpty() } ?: Unit

    suspend fun stopAnimToNumber(number: Int) {
        // Cancelling first freezes each column's current, which the loop below reads as its
        // starting point.
        cancelAnimations()
        text = number.toString()
        // With no roll started there is no column to stop from, so the number is shown plainly.
        if (number <= 0 || digitStates.isEmpty()) {
            // Zero and negative numbers also fall back here; with no states left, onDraw uses the
            // normal text drawing.
            digitStates.clear()
            invalidate()
            return
        }

        val numberArray = number.toString().map { it.digitToInt() }
        val indexArray = Array(numberArray.size) { 0 }

        val newStates = ArrayList<DigitState>()

        for ((index, x) in numberArray.withIndex()) {
            // When the new number has more digits than rolling columns, the extra columns start
            // from the last column's position.
            val oldState = if (index >= digitStates.size) {
                digitStates[digitStates.size - 1]
            } else {
                digitStates[index]
            }
            // This is the next full cycle past the current position plus x + 1, because position n
            // shows digit n-1: from 23.4 with x = 7, (2 + 1) * 10 + 8 = 38, which shows 7.
            var newIndex = (oldState.current.toInt() / 10 + 1) * 10 + x + 1

            if (index != 0) {
                // Each target must exceed the target of the column to its left; adding whole
                // cycles of ten keeps the digit it lands on.
                while (newIndex <= indexArray[index - 1]) newIndex += 10
            }

            indexArray[index] = newIndex

            // The target is finite, so this animator runs once, starting at the old column's
            // position so the roll continues without a jump.
            newStates += DigitState(this, newIndex.toFloat(), oldState.current, index)
        }
        digitStates.clear()
        digitStates.addAll(newStates)
        invalidate()
        digitStates.forEach { it.animator.start() }

        suspendCancellableCoroutine<Unit> { continuation ->
            continuation.invokeOnCancellation { cancelAnimations() }
            // ValueAnimator.cancel() also calls onAnimationEnd, so a cancelAnimations call from
            // elsewhere resumes the caller as well.
            digitStates.last().animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    continuation.resume(Unit)
                }
            })
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (digitStates.isEmpty()) {
            super.onDraw(canvas)
            return
        }
        // The digit layouts share this paint, so they draw in the color set here.
        paint.color = currentTextColor
        val digitWidth = digitDrawers[0].getLineWidth(0)
        val digitHeight = digitDrawers[0].height.toFloat()
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        // Clipping to the padded content area hides digits scrolled above or below it.
        canvas.clipRect(
            0f, 0f, width - paddingRight - paddingLeft.toFloat(), height - paddingBottom - paddingTop.toFloat()
        )

        // Each column shows the digit below its position and the one after it, shifted by the fraction.
        digitStates.forEachIndexed { index, state ->
            canvas.save()
            canvas.translate(index * digitWidth, 0f)
            canvas.translate(0f, digitHeight)
            canvas.translate(0f, -state.current * digitHeight)
            // The net shift is (1 - current + k) heights with k = max(floor(current) - 1, 0). For
            // 38.25, k = 37, so digit 7 is drawn a quarter height up with digit 8 below it. At 0,
            // digit 0 sits one full height down.
            canvas.translate(0f, (state.current.toInt() - 1).coerceAtLeast(0) * digitHeight)
            digitDrawers[((state.current.toInt() - 1).coerceAtLeast(0)) % 10].draw(canvas)
            canvas.translate(0f, digitHeight)
            digitDrawers[((state.current.toInt() - 1).coerceAtLeast(0) + 1) % 10].draw(canvas)
            canvas.restore()
        }
        canvas.restore()
    }

    /**
     * Only the rightmost column's animator is checked.
     */
    fun isAnimating(): Boolean = digitStates.isNotEmpty() && digitStates.last().animator.isRunning

    companion object {
        private const val BASE_DURATION_MS = 2000
        private const val STEP_DURATION_MS = 50
    }
}
