/*
 * Supplies the loan card data, taking loanCardComponentV4 first and falling back to
 * braavosLoanCardComponentV4.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 借款卡 itemModel：优先 loanCardComponentV4，否则 braavosLoanCardComponentV4。
 */
internal class LoanCardItemModel(
    private val fragment: YqdHomeBaseFragment,
) : (GranuleScope) -> Any? {
    /**
     * Null only when homeBody is null or both components are null.
     */
    override fun invoke(itemModel: GranuleScope): Any? =
        fragment.homeBody?.loanCardComponentV4
            ?: fragment.homeBody?.braavosLoanCardComponentV4
}
