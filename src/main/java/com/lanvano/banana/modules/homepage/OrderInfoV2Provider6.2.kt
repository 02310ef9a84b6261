package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 介绍：
 * 注入homeBody.getOrderInfoV2()
 */
internal class OrderInfoV2Provider6(private val fragment: YqdHomeFragmentV4) :
    (GranuleScope) -> Any? {
    /**
     * Same lookup on every call; null when homeBody or orderInfoV2 is null.
     */
    override fun invoke(scope: GranuleScope): Any? = fragment.homeBody?.orderInfoV2
}
