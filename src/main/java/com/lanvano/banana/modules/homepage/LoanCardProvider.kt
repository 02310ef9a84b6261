/*
 * Returns the loan card from the fragment's current home body, or null when homeBody is null.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

internal class LoanCardProvider(
    private val homeFragment: YqdHomeFragment
) : (GranuleScope) -> Any? {
    override fun invoke(granuleScope: GranuleScope): Any? {
        return homeFragment.homeBody?.loanCard
    }
}
