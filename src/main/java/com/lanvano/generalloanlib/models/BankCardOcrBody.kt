/*
 * Holds an OCR call's HTTP code and its content string.
 */
package com.lanvano.generalloanlib.models

data class BankCardOcrBody(
    val httpCode: Int?,
    val content: String?
)
