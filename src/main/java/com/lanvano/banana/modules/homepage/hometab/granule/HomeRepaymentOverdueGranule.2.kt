package com.lanvano.banana.modules.homepage.hometab.granule

import android.text.SpannableStringBuilder
import com.lanvano.banana.models.OrderTips
import com.lanvano.supertoolkit.formattools.SpannableUtils

/**
 * Labels are joined in list order with no separator. A null highlight gives an empty match list,
 * so that label is left uncoloured.
 */
fun List<OrderTips>.buildTipsText(highLightColor: Int): SpannableStringBuilder {
    return this.fold(SpannableStringBuilder()) { acc, orderTips ->
        val tipsLabel = orderTips.label
        val tipsHighLight = orderTips.highlight?.let { listOf(it) } ?: emptyList()
        acc.append(SpannableUtils.colorMatches(tipsLabel, tipsHighLight, highLightColor, false))
    }
}
