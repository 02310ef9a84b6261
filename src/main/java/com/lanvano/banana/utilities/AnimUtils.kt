/*
 * Builds property animations on views: an amount that counts towards a target in a TextView, plus
 * scale, rotation and translation loops. Most helpers start their animator before returning it,
 * but rotateView and wobbleView return it unstarted, so the caller must call start(). The returned
 * animator is the caller's only handle for stopping it, and the infinitely repeating ones never
 * end unless cancelled.
 */
package com.lanvano.banana.utilities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

object AnimUtils {
    // format can use ${amount}
    @JvmStatic
    fun animateAmount(textView: TextView, initAmount: BigDecimal, targetAmount: BigDecimal, format: String? = null): Animator {
        // Each frame shows initAmount + (targetAmount - initAmount) × fraction, with the fraction
        // going from 0 to 1 over 1000 ms.
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        val targetDeltaAmount = targetAmount.subtract(initAmount)
        animator.addUpdateListener {
            val oldAnimatedIntValue = it.animatedValue as Float
            // Rounding to two places makes the fraction move in 0.01 steps: 0.456 becomes 0.46, so
            // animating 100 to 200 shows 146 on that frame.
            val bigDecimalOld = BigDecimal(oldAnimatedIntValue.toString())
            val animatedIntValue = bigDecimalOld.setScale(2, RoundingMode.HALF_UP)
            val targetDelta = targetDeltaAmount.multiply(animatedIntValue)
            val resultAmount = initAmount.add(targetDelta)
            // Only targetAmount's scale picks the pattern: scale 0 gives grouped integers like
            // 1,234, any other scale gives two decimals like 1,234.50.
            val decimalFormat = if (targetAmount.scale() == 0) {
                DecimalFormat(",##0")
            } else {
                DecimalFormat(",##0.00")
            }
            if (format.isNullOrEmpty()) {
                textView.text = decimalFormat.format(resultAmount)
            } else {
                val amountString = decimalFormat.format(resultAmount)
                // The backslash keeps Kotlin from interpolating, so the literal ${amount} is
                // matched and every occurrence is replaced, e.g. "Total: ${amount}" gives "Total:
                // 146".
                textView.text = format.replace("\${amount}", amountString)
            }
        }
        animator.duration = 1000
        animator.start()
        return animator
    }

    @JvmStatic
    fun pulseView(view: View?): AnimatorSet {
        // Both axes loop 1 to 0.9 and back forever; the duration and interpolator set on the
        // AnimatorSet apply to each child.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 1f)
        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatCount = ObjectAnimator.INFINITE
        val pulseAnimatorSet = AnimatorSet()
        pulseAnimatorSet.interpolator = AnticipateOvershootInterpolator()
        pulseAnimatorSet.duration = 1000
        pulseAnimatorSet.playTogether(
            scaleX,
            scaleY
        )
        pulseAnimatorSet.start()
        return pulseAnimatorSet
    }

    @JvmStatic
    fun shakeView(view: View?): AnimatorSet {
        val shakeAnimatorSet = AnimatorSet()
        // CycleInterpolator(2f) turns the 0 to 3 range into two full swings between +3 and -3
        // degrees, ending back at 0 after 1200 ms.
        val shakeAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 3f)
        shakeAnimator.interpolator = CycleInterpolator(2f)
        shakeAnimator.duration = 1200
        shakeAnimatorSet.play(shakeAnimator)
        // Restarting on every end that does not follow a cancel makes the shake repeat until cancelled.
        shakeAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            // cancel() also calls onAnimationEnd, so this flag is what stops that end from
            // restarting the set; it is cleared on each start so a cancelled set can be restarted
            // and loop again.
            private var cancelled = false

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                cancelled = false
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (!cancelled) {
                    animation.start()
                }
            }
        })
        shakeAnimatorSet.start()
        return shakeAnimatorSet
    }

    @JvmStatic
    fun breatheView(view: View): AnimatorSet {
        val breatheAnimatorSet = AnimatorSet()
        // Scales between 0.95 and 1.05 and back each 1000 ms, forever, with the set's default
        // interpolator.
        val breatheX = ObjectAnimator.ofFloat(view, "scaleX", 0.95f, 1.05f, 0.95f)
        val breatheY = ObjectAnimator.ofFloat(view, "scaleY", 0.95f, 1.05f, 0.95f)
        breatheX.repeatCount = ObjectAnimator.INFINITE
        breatheY.repeatCount = ObjectAnimator.INFINITE
        breatheAnimatorSet.duration = 1000
        breatheAnimatorSet.playTogether(
            breatheX,
            breatheY
        )
        breatheAnimatorSet.start()
        return breatheAnimatorSet
    }

    fun rotateView(view: View, rotation: Float, duration: Long = 2000): Animator {
        // Always rotates from 0 whatever the view's current rotation, e.g. rotation 360 spins once
        // over 2000 ms, easing in and out.
        val rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, rotation)
        rotateAnimator.interpolator = AccelerateDecelerateInterpolator()
        rotateAnimator.duration = duration
        return rotateAnimator
    }

    fun wobbleView(view: View): AnimatorSet {
        val wobbleSet = AnimatorSet()
        // Five keyframes split each 1000 ms cycle into four 250 ms linear segments.
        val wobbleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.05f, 1f, 0.95f, 1f)
        val wobbleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.05f, 1f, 0.95f, 1f)
        wobbleSet.interpolator = LinearInterpolator()
        wobbleX.repeatCount = ObjectAnimator.INFINITE
        wobbleY.repeatCount = ObjectAnimator.INFINITE
        wobbleSet.duration = 1000
        wobbleSet.playTogether(wobbleX, wobbleY)
        return wobbleSet
    }

    fun bounceVertically(view: View, translationY: Float): ObjectAnimator {
        // Moves linearly from 0 to translationY and back every 750 ms forever, starting from 0
        // regardless of the current offset.
        val bounceAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, translationY, 0f)
        bounceAnimator.interpolator = LinearInterpolator()
        bounceAnimator.repeatCount = ObjectAnimator.INFINITE
        bounceAnimator.duration = 750
        bounceAnimator.start()
        return bounceAnimator
    }
}
