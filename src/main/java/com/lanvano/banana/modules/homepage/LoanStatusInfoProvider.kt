/*
 * Gives scope lookups the fragment's loan status info, narrowing the declared Any? result to
 * CashLoanStatusVO? at each call.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.granule.di.Scope

internal class LoanStatusInfoProvider(
    private val homeFragment: YqdHomeFragment
) :
    (Scope) -> Any? {
    override fun invoke(scope: Scope): BananaHomeResponse.CashLoanStatusVO? {
        return homeFragment.homeBody.loanStatusInfo
    }
}
