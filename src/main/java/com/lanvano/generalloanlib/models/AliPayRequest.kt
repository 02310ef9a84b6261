/*
 * Carries the order info string for an Alipay request, null by default.
 */
package com.lanvano.generalloanlib.models

data class AliPayRequest(
    val orderInfo: String? = null
)
