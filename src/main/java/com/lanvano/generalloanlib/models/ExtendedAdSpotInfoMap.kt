/*
 * A Gson-mapped, Serializable holder whose only field reads the JSON key INDEX_BOTTOM_BAR and
 * stays null when that key is absent.
 */
package com.lanvano.generalloanlib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExtendedAdSpotInfoMap(
    @SerializedName("INDEX_BOTTOM_BAR")
    val bottomStyleWrapper: BottomStyleWrapper?
): Serializable
