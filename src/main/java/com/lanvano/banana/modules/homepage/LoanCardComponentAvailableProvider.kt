/*
 * Answers whether the home body carries a loanCardComponentV4; the scope argument is unused.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Scope

internal class LoanCardComponentAvailableProvider(
    private val fragment: NewLoanHomeFragment,
) : (Scope) -> Boolean {
    override fun invoke(provider: Scope): Boolean = fragment.homeBody.loanCardComponentV4 != null
}
