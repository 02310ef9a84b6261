package com.lanvano.generalloanlib.models

import com.google.gson.annotations.SerializedName

/**
 * 类描述：ScreenConfig
 */
data class BrandScreenConfig(
    @SerializedName("openScreenConfig")
    val openScreenConfig: Boolean = false,
    @SerializedName("screenLimitWidth")
    val screenLimitWidth: Int = Int.MAX_VALUE,
    @SerializedName("screenWidth")
    val screenWidth: Int = 420,
    @SerializedName("rate")
    val rate: Double = 0.0
)
