/*
 * Function object that returns a new HomeHotPromotionGranuleV2 each time it is called; it does not
 * use the GranuleManagerScope passed in.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeHotPromotionGranuleV2
import com.lanvano.granule.gm.GranuleManagerScope

/**
 * 热门推广 V2 Granule 工厂。
 */
internal object HotPromotionV2GranuleFactory : (GranuleManagerScope) -> HomeHotPromotionGranuleV2 {

    override fun invoke(gm: GranuleManagerScope): HomeHotPromotionGranuleV2 {
        return HomeHotPromotionGranuleV2()
    }
}
