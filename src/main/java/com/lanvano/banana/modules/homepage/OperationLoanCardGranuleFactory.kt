/*
 * Builds the operation loan card granule for the granule manager, with a new instance on every
 * call.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeOperationLoanCardGranuleV4
import com.lanvano.granule.gm.GranuleManagerScope

internal object OperationLoanCardGranuleFactory :
    (GranuleManagerScope) -> HomeOperationLoanCardGranuleV4 {
    /**
     * The scope argument is unused, and the granule is built with no arguments.
     */
    override fun invoke(granule: GranuleManagerScope): HomeOperationLoanCardGranuleV4 =
        HomeOperationLoanCardGranuleV4()
}
