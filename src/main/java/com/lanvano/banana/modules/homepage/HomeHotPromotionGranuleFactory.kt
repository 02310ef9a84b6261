/*
 * Factory that builds a HomeHotPromotionGranule for the granule manager.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeHotPromotionGranule
import com.lanvano.granule.gm.GranuleManagerScope

internal object HomeHotPromotionGranuleFactory : (GranuleManagerScope) -> HomeHotPromotionGranule {
    /**
     * Returns a new instance on every call and never reads the scope.
     */
    override fun invoke(granule: GranuleManagerScope): HomeHotPromotionGranule {
        return HomeHotPromotionGranule()
    }
}
