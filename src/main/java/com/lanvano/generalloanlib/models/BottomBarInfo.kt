/*
 * Holds nullable content, button text and redirect URL, while the icon string is the only required
 * field and can't be null.
 */
package com.lanvano.generalloanlib.models

import java.io.Serializable

data class BottomBarInfo(
    val content: BottomBarContent?,
    val buttonText: String?,
    val redirectUrl: String?,
    val icon: String
) : Serializable
