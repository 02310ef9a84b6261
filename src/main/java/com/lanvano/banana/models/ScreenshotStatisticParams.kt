/*
 * Carries a web URL path and title as one immutable value.
 */
package com.lanvano.banana.models

data class ScreenshotStatisticParams(
    val webUrlPath: String,
    val title: String
)
