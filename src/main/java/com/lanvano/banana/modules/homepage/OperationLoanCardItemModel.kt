/*
 * Supplies the home body's operation loan card to a granule.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 运营借款卡 itemModel
 */
internal class OperationLoanCardItemModel(
    private val fragment: NewLoanHomeFragment,
) : (GranuleScope) -> Any? {
    /**
     * Null when homeBody or the card is null.
     */
    override fun invoke(itemModel: GranuleScope): Any? = fragment.homeBody?.operationLoanCard
}
