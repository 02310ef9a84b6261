/*
 * Factory that builds a HomeUnLoginAreaGranule for the granule manager.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeUnLoginAreaGranule
import com.lanvano.granule.gm.GranuleManagerScope

internal object HomeUnLoginAreaGranuleFactory : (GranuleManagerScope) -> HomeUnLoginAreaGranule {
    /**
     * Returns a new instance on every call and never reads the scope.
     */
    override fun invoke(granule: GranuleManagerScope): HomeUnLoginAreaGranule {
        return HomeUnLoginAreaGranule()
    }
}
