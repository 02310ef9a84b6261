/*
 * Factory that builds a HomeRotateBannerListGranule for the granule manager.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeRotateBannerListGranule
import com.lanvano.granule.gm.GranuleManagerScope

internal object HomeRotateBannerListGranuleFactory : (GranuleManagerScope) -> HomeRotateBannerListGranule {
    /**
     * Returns a new instance on every call and never reads the scope.
     */
    override fun invoke(granule: GranuleManagerScope): HomeRotateBannerListGranule {
        return HomeRotateBannerListGranule()
    }
}
