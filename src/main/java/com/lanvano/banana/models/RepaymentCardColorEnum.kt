/*
 * Gives each of the three card colors a color resource ID; getColorByEnum turns it into a color
 * int.
 */
package com.lanvano.banana.models

import androidx.annotation.ColorRes
import com.lanvano.banana.R

enum class RepaymentCardColorEnum(
    @ColorRes val colorRes: Int
) {
    GRAY(colorRes = R.color.c_8d8ea6),

    RED(colorRes = R.color.c_fa5757),

    BLACK(colorRes = R.color.c_242533)
}
