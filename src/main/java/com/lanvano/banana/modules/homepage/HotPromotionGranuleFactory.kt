/*
 * Function object that creates a new HomeHotPromotionGranule on every call; it does not read the
 * GranuleManagerScope argument.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeHotPromotionGranule
import com.lanvano.granule.gm.GranuleManagerScope

/**
 * 热门推广 Granule 工厂。
 */
internal object HotPromotionGranuleFactory : (GranuleManagerScope) -> HomeHotPromotionGranule {

    override fun invoke(gm: GranuleManagerScope): HomeHotPromotionGranule {
        return HomeHotPromotionGranule()
    }
}
