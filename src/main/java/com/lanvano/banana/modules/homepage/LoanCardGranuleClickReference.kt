/*
 * Adapts the revision's loan-card binding to a function type, so granules can call it with the
 * view, the pay-to-deduct flag and the card.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import com.lanvano.banana.models.response.BananaHomeResponse

internal class LoanCardGranuleClickReference(private val revision: YqdHomeFragmentV4Revision) :
    (View, Boolean, BananaHomeResponse.LoanCardV4) -> Unit {
    fun onLoanCardGranuleClick(
        viewGroup: View,
        payToDeductDetail: Boolean,
        loanCard: BananaHomeResponse.LoanCardV4,
    ) {
        revision.bindLoanCard(viewGroup, payToDeductDetail, loanCard)
    }

    /**
     * Implementing invoke lets this object be passed wherever that three-argument function is
     * expected.
     */
    override fun invoke(
        viewGroup: View,
        payToDeductDetail: Boolean,
        loanCard: BananaHomeResponse.LoanCardV4,
    ) {
        onLoanCardGranuleClick(viewGroup, payToDeductDetail, loanCard)
    }
}
