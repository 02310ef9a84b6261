/*
 * Supplies the fragment's hot credit component, read again on each call, and ignores the scope.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

/**
 * 介绍：
 * 注入homeBody.getHotIncreaseCreditComponent()
 */
internal class HotIncreaseCreditComponentProvider(private val fragment: YqdHomeFragmentV4) :
    (GranuleScope) -> Any? {
    /**
     * Returns null when homeBody is null.
     */
    override fun invoke(scope: GranuleScope): Any? =
        fragment.homeBody?.hotIncreaseCreditComponent
}
