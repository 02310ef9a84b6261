/*
 * Serializable tip made of text, the textDelete and textHighLights string lists, and an icon URL;
 * every field is nullable and defaults to null.
 */
package com.lanvano.banana.models

import java.io.Serializable

data class AmountBottomTip(
    val text: String? = null,
    val textDelete: List<String>? = null,
    val textHighLights: List<String>? = null,
    val iconUrl: String? = null
) : Serializable
