/*
 * Creates a new HomeNewbieGiftGranule on every call, so no instance is shared between callers; the
 * GranuleManagerScope argument is not read.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeNewbieGiftGranule
import com.lanvano.granule.gm.GranuleManagerScope

internal object NewbieGiftGranuleFactory: (GranuleManagerScope)-> HomeNewbieGiftGranule{
    override fun invoke(scope: GranuleManagerScope): HomeNewbieGiftGranule {
        return HomeNewbieGiftGranule()
    }

}
