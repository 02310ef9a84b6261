/*
 * Supplies the home body's prize area to a granule.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 奖品区域 itemModel
 */
internal class PrizeAreaItemModel(
    private val fragment: NewLoanHomeFragment,
) : (GranuleScope) -> Any? {
    /**
     * Null if homeBody is null; the scope is unused.
     */
    override fun invoke(itemModel: GranuleScope): Any? = fragment.homeBody?.prizeArea
}
