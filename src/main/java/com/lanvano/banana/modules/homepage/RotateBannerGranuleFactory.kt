/*
 * Function object that returns a new HomeRotateBannerListGranule per call, so no instance is
 * shared; it does not read the GranuleManagerScope it receives.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeRotateBannerListGranule
import com.lanvano.granule.gm.GranuleManagerScope

/**
 * 旋转 Banner Granule 工厂。
 */
internal object RotateBannerGranuleFactory : (GranuleManagerScope) -> HomeRotateBannerListGranule {

    override fun invoke(gm: GranuleManagerScope): HomeRotateBannerListGranule {
        return HomeRotateBannerListGranule()
    }
}
