/*
 * Passes each LoanCardVO it receives, unchanged, to the fragment's handleLoanCardVOClick; it does
 * no work of its own.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.response.BananaHomeResponse

private class LoanCardVOClickHandler(private val fragment: AccountCenterFragment) : (BananaHomeResponse.LoanCardVO) -> Unit {
    override fun invoke(p0: BananaHomeResponse.LoanCardVO) {
        // Forwards to handleLoanCardVOClick.
        fragment.handleLoanCardVOClick(p0)
    }
}
