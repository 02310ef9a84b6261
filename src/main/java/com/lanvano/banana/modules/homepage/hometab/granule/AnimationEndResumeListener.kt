/*
 * Lets a coroutine suspend until an Animator finishes by resuming the held continuation from the
 * end callback.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.animation.Animator
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** 动画结束即恢复协程的 AnimatorListener */
class AnimationEndResumeListener(
    private val continuation: CancellableContinuation<Unit>
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        continuation.resume(Unit)
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    /**
     * Cancelling needs no handling here, since Animator also calls onAnimationEnd after
     * onAnimationCancel.
     */
    override fun onAnimationCancel(animation: Animator) {}
}
