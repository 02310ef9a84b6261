/*
 * Bundles a dialog type, an integer index and an optional log string.
 */
package com.lanvano.generalloanlib.models

data class VipRetainStatisticsData(
    val type: String,
    val index: Int,
    val appDwLog: String?,
)
