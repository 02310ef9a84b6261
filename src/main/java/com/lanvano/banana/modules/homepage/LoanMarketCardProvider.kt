/*
 * Returns loanMarketCard from the fragment's home body at lookup time, or null when there is no
 * body.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

internal class LoanMarketCardProvider(
    private val homeFragment: YqdHomeFragment
) : (GranuleScope) -> Any? {
    override fun invoke(granuleScope: GranuleScope): Any? {
        return homeFragment.homeBody?.loanMarketCard
    }
}
