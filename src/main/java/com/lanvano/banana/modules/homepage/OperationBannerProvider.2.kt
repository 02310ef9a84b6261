package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * Reads operationBanner when invoked; null whenever homeBody is null.
 */
internal class OperationBannerProvider(
    private val homeFragment: YqdHomeFragment
) : (GranuleScope) -> Any? {
    override fun invoke(granuleScope: GranuleScope): Any? {
        return homeFragment.homeBody?.operationBanner
    }
}
