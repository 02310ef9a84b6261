/*
 * Optional error code and message pair, recorded for Alipay statistics.
 */
package com.lanvano.generalloanlib.models

data class AliPayStatisticsData(
    val errCode: String? = null,
    val errMsg: String? = null
)
