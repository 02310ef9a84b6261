/*
 * Creates a fresh HomeOperationLoanCardGranuleV4 on each invocation; the GranuleManagerScope
 * argument only satisfies the function type and is never read.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeOperationLoanCardGranuleV4
import com.lanvano.granule.gm.GranuleManagerScope

internal object LoanCardGranuleFactory : (GranuleManagerScope) -> HomeOperationLoanCardGranuleV4  {
    override fun invoke(scope: GranuleManagerScope): HomeOperationLoanCardGranuleV4 {
        return HomeOperationLoanCardGranuleV4()
    }
}
