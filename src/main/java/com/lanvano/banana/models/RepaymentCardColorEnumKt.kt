/*
 * Resolves the enum's color resource into a color int via ContextCompat; Java calls it as
 * RepaymentCardColorEnumKt.getColorByEnum(value, context).
 */
@file:JvmName("RepaymentCardColorEnumKt")

package com.lanvano.banana.models

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

@ColorInt
fun RepaymentCardColorEnum.getColorByEnum(context: Context): Int {
    return ContextCompat.getColor(context, colorRes)
}
