/*
 * Function object that makes a new HomeUnLoginAreaGranule for each call and does not use its
 * GranuleManagerScope argument.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeUnLoginAreaGranule
import com.lanvano.granule.gm.GranuleManagerScope

/**
 * 未登录区域 Granule 工厂。
 */
internal object UnLoginAreaGranuleFactory : (GranuleManagerScope) -> HomeUnLoginAreaGranule {

    override fun invoke(gm: GranuleManagerScope): HomeUnLoginAreaGranule {
        return HomeUnLoginAreaGranule()
    }
}
