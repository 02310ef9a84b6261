/*
 * Sends market loan button taps to the fragment's Braavos card handling. It then logs a
 * third-party event with that card as JSON and the user status from the loan status info.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils

internal class MarketLoanButtonClickHandler(private val homeFragment: YqdHomeFragment) : (View) -> Unit {
    fun onMarketLoanButtonClick(view: View) {
        homeFragment.handleBraavosLoanCardClick(view)
        ThirdPartEventUtils.trackEventAll(
            homeFragment.commonActivity, "zebra_uv_home_page_click_mkt_loan_btn",
            homeFragment.loanCardJson(homeFragment.homeBody?.braavosLoanCard),
            homeFragment.homeBody.loanStatusInfo?.userStatus
        )
    }

    /**
     * Allows use as a plain (View) -> Unit click callback.
     */
    override fun invoke(view: View) {
        onMarketLoanButtonClick(view)
    }
}
