package com.lanvano.banana.modules.homepage

import androidx.core.view.isVisible
import com.lanvano.banana.databinding.FragmentHomeV4Binding

/**
 * Runs when the countdown of the V4 home's lottie notification bar ends: the offer is over, so the
 * bar's frame is hidden until the next home data brings a new one.
 */
internal class LottieNotificationBarBlock(
    private val binding: FragmentHomeV4Binding
) : () -> Unit {
    override fun invoke() {
        binding.flNotificationBar.isVisible = false
    }
}
