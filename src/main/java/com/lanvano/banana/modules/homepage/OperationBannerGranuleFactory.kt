/*
 * Creates a new HomeOperationBannerGranule on each invocation, so every caller gets its own
 * instance; the GranuleManagerScope argument is never read.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeOperationBannerGranule
import com.lanvano.granule.gm.GranuleManagerScope

internal object OperationBannerGranuleFactory: (GranuleManagerScope)-> HomeOperationBannerGranule{
    override fun invoke(scope: GranuleManagerScope): HomeOperationBannerGranule {
        return HomeOperationBannerGranule()
    }

}
