/*
 * Dialog data with a nullable prize list and a required non-null action URL.
 */
package com.lanvano.banana.models

data class PrizeResultDialogInfo(
    val items: List<Prize>?,
    val actionUrl: String
)
