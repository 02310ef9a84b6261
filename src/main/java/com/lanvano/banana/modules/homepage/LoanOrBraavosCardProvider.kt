/*
 * Yields the fragment's loan card, falling back to braavosLoanCard when it is null; the result is
 * null only if both are absent.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

internal class LoanOrBraavosCardProvider(private val fragment: YqdHomeFragmentV3) : Function1<GranuleScope, Any?> {
    override fun invoke(it: GranuleScope): Any? = fragment.homeBody.let { home -> home.loanCard ?: home.braavosLoanCard }
}
