/*
 * Pairs an optional background with an optional text style for a bottom bar button, and both can
 * be null; implementing Serializable lets it pass through Java serialization.
 */
package com.lanvano.generalloanlib.models

import java.io.Serializable

data class BottomBarButtonStyle(
    val background: Background?,
    val textStyle: TextStyle?) : Serializable
