/*
 * Factory that builds a HomeBottomPrizeAreaGranule for the granule manager.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeBottomPrizeAreaGranule
import com.lanvano.granule.gm.GranuleManagerScope

internal object HomeBottomPrizeAreaGranuleFactory : (GranuleManagerScope) -> HomeBottomPrizeAreaGranule {
    /**
     * Returns a new instance on every call and never reads the scope.
     */
    override fun invoke(granule: GranuleManagerScope): HomeBottomPrizeAreaGranule {
        return HomeBottomPrizeAreaGranule()
    }
}
