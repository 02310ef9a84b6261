/*
 * Nullable width and color string, Serializable for Java serialization.
 */
package com.lanvano.generalloanlib.models

import java.io.Serializable

data class Stroke(
        val width: Int?,
        val color: String?
) : Serializable
