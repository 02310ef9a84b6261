package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 介绍：
 * 注入homeBody.getOrderInfoV2()
 */
internal class OrderInfoV2Provider7(private val fragment: YqdHomeFragmentV4) :
    (GranuleScope) -> Any? {
    /**
     * Ignores scope; yields current orderInfoV2, or null without homeBody.
     */
    override fun invoke(scope: GranuleScope): Any? = fragment.homeBody?.orderInfoV2
}
