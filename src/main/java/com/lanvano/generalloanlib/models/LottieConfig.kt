/*
 * Serializable settings for a Lottie animation: source URL, repeat count and mode, text
 * replacements by key, and a redirect URL.
 */
package com.lanvano.generalloanlib.models

import java.io.Serializable

data class LottieConfig(
    val animUrl: String?,
    val repeatCount: Int?,
    /**
     * 枚举值：RESTART、REVERSE
     * @see REPEAT_MODEL_RESTART
     * @see REPEAT_MODEL_REVERSE
     */
    val repeatMode: String?,
    /**
     * key：替换文字标识，val：要替换的文字内容
     */
    val textDelegate: Map<String, String>?,
    val redirectUrl: String?
) : Serializable {
    /**
     * repeatMode is a plain nullable string, so these values are not enforced by its type.
     */
    companion object {
        const val REPEAT_MODEL_RESTART = "RESTART"
        const val REPEAT_MODEL_REVERSE = "REVERSE"
        const val FONT_FAMILY_BEBAS = "Bebas"
    }
}
