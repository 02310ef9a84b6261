/*
 * Reads braavosLoanCard from the fragment's current home body on each call, giving null while
 * homeBody is null.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

internal class BraavosLoanCardProvider(
    private val homeFragment: YqdHomeFragment
) : (GranuleScope) -> Any? {
    override fun invoke(granuleScope: GranuleScope): Any? {
        return homeFragment.homeBody?.braavosLoanCard
    }
}
