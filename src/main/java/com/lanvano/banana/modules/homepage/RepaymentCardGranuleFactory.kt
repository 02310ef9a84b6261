/*
 * Creates a new HomeRepaymentCardGranuleV4 with the arguments false and true on each call; the
 * GranuleManagerScope argument is never read.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentCardGranuleV4
import com.lanvano.granule.gm.GranuleManagerScope

internal object RepaymentCardGranuleFactory: (GranuleManagerScope)-> HomeRepaymentCardGranuleV4{
    override fun invoke(scope: GranuleManagerScope): HomeRepaymentCardGranuleV4 {
        return HomeRepaymentCardGranuleV4(false,true)
    }

}
