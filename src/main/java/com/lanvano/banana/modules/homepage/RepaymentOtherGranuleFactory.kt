/*
 * Creates a new HomeRepaymentOtherGranuleV4 on every call, ignoring the GranuleManagerScope, so
 * each caller receives its own instance rather than one shared across calls.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentOtherGranuleV4
import com.lanvano.granule.gm.GranuleManagerScope

internal object RepaymentOtherGranuleFactory: (GranuleManagerScope)-> HomeRepaymentOtherGranuleV4{
    override fun invoke(scope: GranuleManagerScope): HomeRepaymentOtherGranuleV4 {
        // Both constructor arguments use their default values
        return HomeRepaymentOtherGranuleV4()
    }

}
