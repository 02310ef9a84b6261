/*
 * Holds ad spot material lists that Gson fills from differently named JSON keys; both lists may be
 * null, and the class is Serializable.
 */
package com.lanvano.generalloanlib.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LocationAdSpotInfoMap(
    @SerializedName(value = "HOME_TOP_RIGHT_CORNER")
    val rightTopLottieConfigs: List<MaterialInfo<LottieConfig?>?>?,
    @SerializedName(value = "INDEX_BOTTOM_BAR")
    val bottomItemContents: List<MaterialInfo<DialogInfoWrapper<BottomBarInfo>>>?,
): Serializable
