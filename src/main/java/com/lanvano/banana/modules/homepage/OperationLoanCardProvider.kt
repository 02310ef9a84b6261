/*
 * Returns operationLoanCard from the home body. Unlike its sibling providers, it accepts the base
 * home fragment type.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

internal class OperationLoanCardProvider(
    private val homeFragment: YqdHomeBaseFragment
) : (GranuleScope) -> Any? {
    override fun invoke(granuleScope: GranuleScope): Any? {
        return homeFragment.homeBody?.operationLoanCard
    }
}
