/*
 * Lets a coroutine suspend until the capture animation finishes, resuming it when the animator
 * ends or is cancelled.
 */
package com.megvii.idcardlib

import android.animation.Animator
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class ShowDetectedAnimateListener(
    private val ivPreviewIcon: ImageView,
    private val bitmap: Bitmap,
    private val activity: IDCardDetectActivity,
    private val continuation: CancellableContinuation<Unit>
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // At the end, the preview icon shows the captured bitmap, and the floating view is hidden
        // and reset to unit scale and zero offset for the next capture.
        ivPreviewIcon.setImageBitmap(bitmap)
        activity.binding.ivDetectedAnimation.run {
            visibility = View.GONE
            scaleX = 1f
            scaleY = 1f
            translationX = 0f
            translationY = 0f
        }
        // The coroutine is resumed only while the continuation is still active.
        if (continuation.isActive) continuation.resume(Unit)
    }

    override fun onAnimationCancel(animation: Animator) {
        // On cancel, the caller is released without updating the icon or resetting the view.
        continuation.resume(Unit)
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
