package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeOperationBannerGranule
import com.lanvano.granule.gm.GranuleManagerScope

internal object OperationBannerGranuleFactory : (GranuleManagerScope) -> HomeOperationBannerGranule {
    /**
     * Builds a fresh granule on each call; the scope is never read.
     */
    override fun invoke(scope: GranuleManagerScope): HomeOperationBannerGranule {
        return HomeOperationBannerGranule()
    }
}
