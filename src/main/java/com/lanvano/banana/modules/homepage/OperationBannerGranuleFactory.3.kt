package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeOperationBannerGranule
import com.lanvano.granule.gm.GranuleManagerScope

object OperationBannerGranuleFactory : (GranuleManagerScope) -> HomeOperationBannerGranule {

    /**
     * The scope is ignored, and each call returns a new HomeOperationBannerGranule.
     */
    override fun invoke(scope: GranuleManagerScope): HomeOperationBannerGranule {

        return HomeOperationBannerGranule()
    }
}
