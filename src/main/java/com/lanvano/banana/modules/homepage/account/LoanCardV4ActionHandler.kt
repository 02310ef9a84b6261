package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.response.BananaHomeResponse

private class LoanCardV4ActionHandler(private val fragment: AccountCenterFragment) : (BananaHomeResponse.LoanCardV4) -> Unit {
    override fun invoke(p0: BananaHomeResponse.LoanCardV4) {
        // Routes V4 cards to handleLoanCardV4Click, the same way LoanCardV4ClickHandler does.
        fragment.handleLoanCardV4Click(p0)
    }
}
