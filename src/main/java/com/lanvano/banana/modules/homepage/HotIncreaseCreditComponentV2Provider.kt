/*
 * Supplies the V2 credit component only as a fallback, so for a given homeBody state at most one
 * of the two credit providers yields a value.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 介绍：
 * 仅当homeBody.getHotIncreaseCreditComponent()为空时注入homeBody.getHotIncreaseCreditComponentV2()，否则为null
 */
internal class HotIncreaseCreditComponentV2Provider(private val fragment: YqdHomeFragmentV4) :
    (GranuleScope) -> Any? {
    override fun invoke(scope: GranuleScope): Any? =
        if (fragment.homeBody?.hotIncreaseCreditComponent == null) {
            // Also yields null when homeBody itself is null, because the check above then passes.
            fragment.homeBody?.hotIncreaseCreditComponentV2
        } else {
            null
        }
}
