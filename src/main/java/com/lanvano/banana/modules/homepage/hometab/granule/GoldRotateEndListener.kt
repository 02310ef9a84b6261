/*
 * Resumes the waiting coroutine when the animator ends; as an AnimatorListenerAdapter subclass it
 * leaves start, repeat and cancel callbacks empty.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** 金币旋转动画结束即恢复协程的 AnimatorListener */
class GoldRotateEndListener(
    private val continuation: CancellableContinuation<Unit>
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        continuation.resume(Unit)
    }
}
