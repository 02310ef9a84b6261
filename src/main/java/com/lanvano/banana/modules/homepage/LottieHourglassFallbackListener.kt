/*
 * When Lottie reports a failure loading the notification bar animation, this listener swaps in a
 * bundled hourglass animation asset instead.
 */
package com.lanvano.banana.modules.homepage

import com.airbnb.lottie.LottieListener
import com.lanvano.banana.databinding.ItemHomeNotificationBarV6Binding

class LottieHourglassFallbackListener(
    private val binding: ItemHomeNotificationBarV6Binding,
) : LottieListener<Throwable> {

    override fun onResult(error: Throwable) {
        binding.lottieView.setAnimation("notification_bar_hourglass.json")
    }
}
