/*
 * Holds the Gson-mapped "Android" screen configuration, which is null when absent.
 */
package com.lanvano.generalloanlib.models

import com.google.gson.annotations.SerializedName

data class ScreenAdaptationConfigV2(
    @SerializedName("Android")
    val android: AndroidScreenConfig? = null
)
