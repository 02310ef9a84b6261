/*
 * Packs a length and its unit into one Long and converts it to px, sp or dp using a Context's
 * display metrics or resources. The unit code sits in the high word. The low word holds either
 * Float bits or a dimen resource id, so every conversion first splits the two and branches on the
 * unit.
 */
package com.lanvano.supertoolkit.customtools.dims

import android.content.Context
import android.view.ViewGroup
import kotlin.math.roundToInt

/**
 * Value class, packed as: [ 63..32: unit ] + [ 31..0: value bits (Float bits, or a dimen resource id) ]
 */
@JvmInline
value class Dimen(val packedValue: Long) {
    private fun unitOf() = packedValue and 0x11B_0000_0000L

    companion object {
        /**
         * A sentinel that callers compare by equality, as the margin helpers do.
         */
        val unspecified: Dimen = Dimen(Long.MIN_VALUE)
        /**
         * MATCH_PARENT (-1) packs as -1.0 px and toIntPx returns -1, so it survives as a layout
         * size.
         */
        val matchParent: Dimen = (ViewGroup.LayoutParams.MATCH_PARENT).px
        val wrapContent: Dimen = (ViewGroup.LayoutParams.WRAP_CONTENT).px
    }

    fun toPxFloat(context: Context): Float {
        val value = (packedValue and 0xffffffffL).toInt()
        if(unitOf() == 0x3_0000_0000L){ // res
            // getDimension already yields pixels, so no density scaling follows.
            return context.resources.getDimension(value)
        }
        val n = Float.fromBits(value).let {
            val dm = context.resources.displayMetrics
            when (unitOf()) {
                // E.g. 8 dp at density 2.75 gives 22.0 px.
                0L -> it * dm.density // dp
                0x2_0000_0000L -> it // px
                0x1_0000_0000L -> it * dm.scaledDensity // sp
                else -> throw RuntimeException()
            }
        }
        return n
    }

    fun toRoundedPx(context: Context) = toPxFloat(context).roundToInt()

    /**
     * Truncates toward zero: 22.7 gives 22 here but 23 from toRoundedPx.
     */
    fun toIntPx(context: Context) = toPxFloat(context).toInt()

    fun toSp(context: Context): Float {
        val value = (packedValue and 0xffffffffL).toInt()
        val dm = context.resources.displayMetrics
        return when(unitOf()) {
            0x1_0000_0000L -> Float.fromBits(value) // sp
            // E.g. 10 dp at density 2 and scaledDensity 2.5 gives 8 sp.
            0L -> Float.fromBits(value) * dm.density / dm.scaledDensity // dp
            0x2_0000_0000L -> Float.fromBits(value) / dm.scaledDensity // px
            0x3_0000_0000L -> context.resources.getDimension(value) / dm.scaledDensity // res
            else -> throw RuntimeException()
        }
    }

    fun toDp(context: Context): Float {
        val value = (packedValue and 0xffffffffL).toInt()
        return when (unitOf()) {
            0L -> Float.fromBits(value) // dp
            0x2_0000_0000L -> Float.fromBits(value) / context.resources.displayMetrics.density // px
            0x1_0000_0000L -> Float.fromBits(value) * context.resources.displayMetrics.scaledDensity / context.resources.displayMetrics.density // sp
            0x3_0000_0000L -> context.resources.getDimension(value) / context.resources.displayMetrics.density // res
            else -> throw RuntimeException()
        }
    }
}
