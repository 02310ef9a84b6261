package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 介绍：
 * 注入homeBody.getNewbieGiftCard()
 */
internal class NewbieGiftCardProvider(private val fragment: YqdHomeFragmentV4) :
    (GranuleScope) -> Any? {
    /**
     * Null when homeBody or newbieGiftCard is null; the scope is ignored.
     */
    override fun invoke(scope: GranuleScope): Any? = fragment.homeBody?.newbieGiftCard
}
