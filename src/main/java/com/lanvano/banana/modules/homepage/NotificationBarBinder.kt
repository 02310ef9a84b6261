/*
 * Binds the home notification bar from homeBody.notificationBarV2. The item shows only when
 * countdown tips exist, and then its Lottie icon, countdown tip and right-hand button are filled
 * from that data. homeBody must be non-null when this runs, since it is dereferenced with !!.
 */
package com.lanvano.banana.modules.homepage

import androidx.core.view.isVisible
import com.airbnb.lottie.LottieDrawable
import com.lanvano.banana.databinding.ItemHomeNotificationBarV6Binding

class NotificationBarBinder(
    private val binding: ItemHomeNotificationBarV6Binding,
    private val fragment: YqdHomeFragmentV4,
) : () -> Unit {
    override fun invoke() {
        if (fragment.homeBody!!.notificationBarV2?.countdownTip?.tips.isNullOrEmpty()) {
            binding.root.isVisible = false
        } else {
            binding.root.isVisible = true
            // Inside this branch, notificationBarV2 is non-null because its tips were non-empty,
            // so the let body always runs here.
            fragment.homeBody!!.notificationBarV2?.let { notificationBarV2 ->
                if ("RESTART" == notificationBarV2.lottieIcon?.repeatMode) {
                    binding.lottieView.repeatMode = LottieDrawable.RESTART
                } else if ("REVERSE" == notificationBarV2.lottieIcon?.repeatMode) {
                    binding.lottieView.repeatMode = LottieDrawable.REVERSE
                }
                // A missing icon or repeat count falls back to INFINITE, so the animation loops
                // with no end.
                binding.lottieView.repeatCount = notificationBarV2.lottieIcon?.repeatCount
                    ?: LottieDrawable.INFINITE
                binding.lottieView.setAnimationFromUrl(notificationBarV2.lottieIcon?.animUrl)
                binding.lottieView.playAnimation()
                binding.countdownTip.highlightTime = false
                binding.countdownTip.setData(notificationBarV2.countdownTip)
                binding.rightMenu.text = notificationBarV2.button?.buttonText
                // The button is hidden when its text is null or empty.
                binding.rightMenu.isVisible = !notificationBarV2.button?.buttonText.isNullOrEmpty()
            }
        }
    }
}
