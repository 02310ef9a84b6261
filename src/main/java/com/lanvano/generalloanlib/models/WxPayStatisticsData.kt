/*
 * Pairs a payment result code with an optional error message.
 */
package com.lanvano.generalloanlib.models

data class WxPayStatisticsData(
    val errCode:Int,
    val errStr:String? = null
)
