/*
 * Drawing context for decorations, giving a canvas, a paint, granule lookup by index and integer
 * sizes with float versions.
 */
package com.lanvano.granule.rv

import android.graphics.Canvas
import android.graphics.Paint
import com.lanvano.granule.core.Granule

interface DecorationDrawScope {
    val canvas: Canvas
    val paint: Paint
    fun granuleAt(index: Int): Granule?

    val heightPx: Float
        get() = height.toFloat()

    val widthPx: Float
        get() = width.toFloat()

    val width: Int

    val height: Int
}
