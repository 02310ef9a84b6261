/*
 * Stops the blink animator and returns the light sweep to position 0 when invoked, ignoring the
 * Throwable it receives.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.animation.ObjectAnimator

/** 结束后取消闪光动画并重置扫光位置 */
internal class CancelBlinkOnComplete(
    private val animator: ObjectAnimator,
    private val granule: HomeV4R1LoanCardV5Granule
) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        animator.cancel()
        granule.binding.blinkView.lightPosition = 0f
    }
}
