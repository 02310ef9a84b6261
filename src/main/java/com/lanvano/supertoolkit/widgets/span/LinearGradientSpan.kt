/*
 * A character style that fills text with a vertical gradient from startColor to endColor, one
 * ascent-to-descent height tall and repeating beyond that.
 */
package com.lanvano.supertoolkit.widgets.span

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class LinearGradientSpan(private val startColor: Int, private val endColor: Int) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint) {
        // A new shader is built on every call from the current paint's metrics, so the gradient's
        // height follows the text size.
        paint.shader = LinearGradient(
            0F, // x0
            0F, // y0
            0F, // x1
            (paint.descent() - paint.ascent()), // y1
            startColor,
            endColor,
            Shader.TileMode.REPEAT
        )
    }

}
