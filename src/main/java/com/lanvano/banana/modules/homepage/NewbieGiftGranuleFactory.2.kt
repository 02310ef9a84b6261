package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeNewbieGiftGranule
import com.lanvano.granule.gm.GranuleManagerScope

internal object NewbieGiftGranuleFactory: (GranuleManagerScope) -> HomeNewbieGiftGranule {
    /**
     * Builds a fresh granule on each call; the scope is never read.
     */
    override fun invoke(scope: GranuleManagerScope): HomeNewbieGiftGranule {
        return HomeNewbieGiftGranule()
    }
}
