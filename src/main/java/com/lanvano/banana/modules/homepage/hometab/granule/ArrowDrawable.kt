/*
 * Wraps another drawable and moves the canvas down before drawing it, by an offset taken from the
 * owning loan card granule, so the image is painted lower while its bounds stay the same.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawableWrapper
import com.lanvano.generalloanlib.utils.dimenScaledFloat
import com.lanvano.supertoolkit.customtools.dims.dp

// Shifts the wrapped arrow down a little so it lines up with the text
@SuppressLint("RestrictedApi")
internal class ArrowDrawable(
    drawable: Drawable,
    private val granule: HomeLoanCardGranuleV2
) : DrawableWrapper(drawable) {

    override fun draw(canvas: Canvas) {
        val offset = granule.dimenScaledFloat(2.dp)
        // The finally block restores to this checkpoint, so the translation does not carry over to
        // whatever the canvas draws next, even if the wrapped draw throws.
        val checkpoint = canvas.save()
        canvas.translate(0f, offset)
        try {
            super.draw(canvas)
        } finally {
            canvas.restoreToCount(checkpoint)
        }
    }
}
