/*
 * Forwards each loan card it receives, unchanged, to the fragment's openLoanCard method.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.response.BananaHomeResponse

class LoanBtnClickForwarder(
    private val fragment: NewLoanAccountCenterFragment,
):(BananaHomeResponse.LoanCardV4) -> Unit{
    override fun invoke(loanCard: BananaHomeResponse.LoanCardV4) {
        fragment.openLoanCard(loanCard)
    }
}
