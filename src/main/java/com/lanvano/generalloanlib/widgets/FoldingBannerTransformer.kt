package com.lanvano.generalloanlib.widgets

import android.view.View

/**
 * A fun interface, so a Kotlin lambda can be passed as a transformer.
 */
fun interface FoldingBannerTransformer {

    /**
     * @param fraction  -1 ~ 1, <0 means pre item, =0 means current item, >0 means next item
     */
    fun transformPage(view: View, fraction: Float, layoutPosition: Int)
}
