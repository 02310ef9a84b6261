/*
 * Prize outcome with a nullable item id, dialog details and toast text.
 */
package com.lanvano.banana.models

data class PrizeResult(
    val prizeItemId: String?,
    val dialog: PrizeResultDialogInfo?,
    val toast: String?
)
