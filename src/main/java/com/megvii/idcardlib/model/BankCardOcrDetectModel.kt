/*
 * Pairs a nullable type string with an OcrDetectConfig that defaults to null.
 */
package com.megvii.idcardlib.model

data class BankCardOcrDetectModel(
    val type: String?,
    val detectConfig: OcrDetectConfig? = null
)
