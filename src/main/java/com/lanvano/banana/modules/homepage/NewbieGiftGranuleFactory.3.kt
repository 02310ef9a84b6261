package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeNewbieGiftGranule
import com.lanvano.granule.gm.GranuleManagerScope

object NewbieGiftGranuleFactory : (GranuleManagerScope) -> HomeNewbieGiftGranule  {

    /**
     * The scope is unused. Every call builds a fresh granule instance.
     */
    override fun invoke(scope: GranuleManagerScope): HomeNewbieGiftGranule {

        return HomeNewbieGiftGranule()
    }
}
