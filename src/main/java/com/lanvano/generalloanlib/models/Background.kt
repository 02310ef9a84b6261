/*
 * Describes a background by fill type, colour strings, gradient orientation, corner radius and
 * stroke, with every field nullable.
 */
package com.lanvano.generalloanlib.models

import android.graphics.drawable.GradientDrawable
import java.io.Serializable

data class Background(
    val type: String?,
    val colors: List<String>?,
    val gradientDirection: GradientDrawable.Orientation?,
    val cornerRadius: Int?,
    val stroke: Stroke?
) : Serializable {
    /**
     * Values meant for the type field.
     */
    companion object {
        const val TYPE_SOLID = "solid"
        const val TYPE_GRADIENT = "gradient"
    }
}
