/*
 * Replaces Lottie animation text with values from the config's text map, falling back to the
 * default delegate when there is no mapped value.
 */
package com.lanvano.banana.modules.homepage

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate
import com.lanvano.generalloanlib.models.LottieConfig

internal class ConfigLottieTextDelegate(private val config: LottieConfig, view: LottieAnimationView) :
    TextDelegate(view) {
    override fun getText(input: String?): String {
        // A null input or a missing map skips the lookup; a key absent from the map also falls
        // through to the default text.
        if (input == null || config.textDelegate == null) return super.getText(input)
        return config.textDelegate?.get(input) ?: super.getText(input)
    }
}
