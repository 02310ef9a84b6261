/*
 * Supplies Lottie with typefaces by family name: any family containing Bebas, in any letter case,
 * gets the bundled font resource, and every other family gets the platform default.
 */
package com.lanvano.banana.modules.homepage

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.FontAssetDelegate
import com.lanvano.banana.R

class LottieBebasFontDelegate(private val homeFragment: YqdHomeFragmentV4) : FontAssetDelegate() {

    override fun fetchFont(fontFamily: String): Typeface {
        return if (fontFamily.contains("Bebas", ignoreCase = true)) {
            ResourcesCompat.getFont(homeFragment.commonActivity, R.font.general_bebas_font)!!
        } else {
            Typeface.DEFAULT
        }
    }
}
