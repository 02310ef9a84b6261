/*
 * Holds popup title, content and an availability flag, plus a mutable times count, all nullable.
 */
package com.lanvano.banana.models

data class OcrFailedPopupInfo(
    val title: String?,
    val content: String?,
    val available: Boolean?,
    var times: Int?
)
