/*
 * Factory that builds a HomeBannerGranule for the granule manager.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeBannerGranule
import com.lanvano.granule.gm.GranuleManagerScope

internal object HomeBannerGranuleFactory : (GranuleManagerScope) -> HomeBannerGranule {
    /**
     * Returns a new instance on every call and never reads the scope.
     */
    override fun invoke(granule: GranuleManagerScope): HomeBannerGranule {
        return HomeBannerGranule()
    }
}
