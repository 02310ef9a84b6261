/*
 * Carries subtitle text, a color string and highlight strings; Java-serializable.
 */
package com.lanvano.banana.models

import java.io.Serializable

data class WebSubtitleData(
    val text: String?,
    val color: String?,
    val highlights: List<String>?) : Serializable
