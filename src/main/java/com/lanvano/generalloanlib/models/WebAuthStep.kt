/*
 * Holds the nullable url of one web auth step.
 */
package com.lanvano.generalloanlib.models

data class WebAuthStep(
    val url: String?,
)
