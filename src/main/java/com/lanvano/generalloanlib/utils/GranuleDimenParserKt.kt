/*
 * Extension helpers that convert a Dimen using the context of the Granule's view. Each returns
 * whatever unit the Dimen method it calls produces, as a Float or Int.
 */
@file:JvmName("GranuleDimenParserKt")

package com.lanvano.generalloanlib.utils

import com.lanvano.granule.core.Granule
import com.lanvano.supertoolkit.customtools.dims.Dimen

fun Granule.dimenScaledFloat(value: Dimen): Float {
    return value.toPxFloat(view.context)
}

fun Granule.dimenScaledInt(value: Dimen): Int {
    return value.toRoundedPx(view.context)
}

fun Granule.dimenInt(value: Dimen): Int {
    return value.toIntPx(view.context)
}

fun Granule.dimenRawFloat(value: Dimen): Float {
    return value.toSp(view.context)
}

fun Granule.dimenFloat(value: Dimen): Float {
    return value.toDp(view.context)
}
