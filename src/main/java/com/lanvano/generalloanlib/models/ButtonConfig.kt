/*
 * Holds three required strings: the confirm and cancel button texts plus a redirect URL; like
 * BrowseModelInfo, it isn't Serializable.
 */
package com.lanvano.generalloanlib.models

data class ButtonConfig(
    val confirmButtonText: String,
    val cancelButtonText: String,
    val redirectUrl: String
)
