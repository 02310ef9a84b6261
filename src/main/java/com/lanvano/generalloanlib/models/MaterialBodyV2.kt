/*
 * Serializable payload holding nullable location and extended ad-spot info maps.
 */
package com.lanvano.generalloanlib.models

import java.io.Serializable

data class MaterialBodyV2(
    val locationAdSpotInfoMap: LocationAdSpotInfoMap?,
    val extendedAdSpotInfoMap: ExtendedAdSpotInfoMap?
) : Serializable
