package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentOtherGranuleV4
import com.lanvano.granule.gm.GranuleManagerScope

/**
 * Stateless singleton; each call yields a fresh granule and ignores the scope.
 */
internal object RepaymentOtherGranuleFactory : (GranuleManagerScope) -> HomeRepaymentOtherGranuleV4 {
    override fun invoke(granule: GranuleManagerScope): HomeRepaymentOtherGranuleV4 =
        HomeRepaymentOtherGranuleV4()
}
