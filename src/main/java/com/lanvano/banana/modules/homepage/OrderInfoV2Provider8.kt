/*
 * Supplies the fragment's order info, read again on each call, or null when homeBody is null.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 介绍：
 * 注入homeBody.getOrderInfoV2()
 */
internal class OrderInfoV2Provider8(private val fragment: YqdHomeFragmentV4) :
    (GranuleScope) -> Any? {
    override fun invoke(scope: GranuleScope): Any? = fragment.homeBody?.orderInfoV2
}
