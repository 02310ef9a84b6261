/*
 * Passes each V4 loan card it receives, unchanged, to the fragment's handleLoanCardV4Click; it
 * does no work of its own.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.response.BananaHomeResponse

private class LoanCardV4ClickHandler(private val fragment: AccountCenterFragment) : (BananaHomeResponse.LoanCardV4) -> Unit {
    override fun invoke(p0: BananaHomeResponse.LoanCardV4) {
        // Forwards to the handleLoanCardV4Click.
        fragment.handleLoanCardV4Click(p0)
    }
}
