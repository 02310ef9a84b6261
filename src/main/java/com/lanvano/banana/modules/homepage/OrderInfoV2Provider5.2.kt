package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 介绍：
 * 注入homeBody.getOrderInfoV2()
 */
internal class OrderInfoV2Provider5(private val fragment: YqdHomeFragmentV4) :
    (GranuleScope) -> Any? {
    /**
     * Reads orderInfoV2 fresh on each call; null when homeBody is null.
     */
    override fun invoke(scope: GranuleScope): Any? = fragment.homeBody?.orderInfoV2
}
