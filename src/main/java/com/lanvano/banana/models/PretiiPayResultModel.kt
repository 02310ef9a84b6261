/*
 * Payment result with a success flag plus nullable URL and toast strings.
 */
package com.lanvano.banana.models

data class PretiiPayResultModel(
    val url: String?,
    val paySuccess: Boolean,
    val toast: String?
)
