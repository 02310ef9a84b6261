/*
 * Sends loan-card button taps to the fragment's loan card handling. It then logs a third-party
 * event carrying the loan card as JSON and the user's loan status.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils

internal class LoanButtonClickHandler(private val homeFragment: YqdHomeFragment) : (View) -> Unit {
    fun onLoanButtonClick(view: View) {
        homeFragment.handleLoanCardClick(view)
        ThirdPartEventUtils.trackEventAll(
            homeFragment.commonActivity,
            "zebra_uv_home_page_click_loan_btn",
            homeFragment.loanCardJson(homeFragment.homeBody.loanCard),
            homeFragment.homeBody.loanStatusInfo?.userStatus
        )
    }

    /**
     * Lets this handler be passed wherever a (View) -> Unit callback is expected.
     */
    override fun invoke(view: View) {
        onLoanButtonClick(view)
    }
}
