/*
 * Function object that builds a new HomeBannerGranule on each call; it does not read its
 * GranuleManagerScope argument.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeBannerGranule
import com.lanvano.granule.gm.GranuleManagerScope

/**
 * Banner Granule 工厂。
 */
internal object BannerGranuleFactory : (GranuleManagerScope) -> HomeBannerGranule {

    override fun invoke(gm: GranuleManagerScope): HomeBannerGranule {
        return HomeBannerGranule()
    }
}
