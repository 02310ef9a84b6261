package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentCardGranuleV4
import com.lanvano.granule.gm.GranuleManagerScope

/**
 * Every call returns a new instance, always constructed with false; the scope is unused.
 */
internal object RepaymentCardGranuleFactory : (GranuleManagerScope) -> HomeRepaymentCardGranuleV4 {
    override fun invoke(granule: GranuleManagerScope): HomeRepaymentCardGranuleV4 =
        HomeRepaymentCardGranuleV4(false)
}
