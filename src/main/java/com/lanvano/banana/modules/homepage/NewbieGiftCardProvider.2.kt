package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * Reads newbieGiftCard on each call; null when homeBody is null.
 */
internal class NewbieGiftCardProvider(
    private val homeFragment: YqdHomeFragment
) : (GranuleScope) -> Any? {
    override fun invoke(scope: GranuleScope): Any? {
        return homeFragment.homeBody?.newbieGiftCard
    }
}
