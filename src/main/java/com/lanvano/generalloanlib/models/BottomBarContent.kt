/*
 * Holds nullable bottom bar text along with the highlight text and the highlight color string, so
 * any of the three may be missing.
 */
package com.lanvano.generalloanlib.models

import java.io.Serializable

data class BottomBarContent(
    val text: String?,
    val highLights: String?,
    val highColor: String?
) : Serializable
