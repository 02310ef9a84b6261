@file:JvmName("GranuleDimenParserKt")

package com.lanvano.generalloanlib.utils

import com.lanvano.granule.core.Granule
import com.lanvano.supertoolkit.customtools.dims.Dimen

/**
 * Each helper passes value unchanged to Dimen, using the context of this granule's item view.
 */
fun Granule.dimenScaledFloat(value: Long): Float {
    return Dimen.toPxFloat(value, itemView.context)
}

fun Granule.dimenScaledInt(value: Long): Int {
    return Dimen.toRoundedPx(value, itemView.context)
}

fun Granule.dimenInt(value: Long): Int {
    return Dimen.toIntPx(value, itemView.context)
}

fun Granule.dimenRawFloat(value: Long): Float {
    return Dimen.toSp(value, itemView.context)
}

fun Granule.dimenFloat(value: Long): Float {
    return Dimen.toDp(value, itemView.context)
}
