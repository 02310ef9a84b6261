/*
 * Holds an optional url and toast text, both nullable.
 */
package com.lanvano.banana.models.response

data class IncreaseCreditItemInfo(
    val url: String?,
    val toast: String?,
)
