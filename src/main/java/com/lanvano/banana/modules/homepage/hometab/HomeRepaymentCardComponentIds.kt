/*
 * Pairs the show and click event identifiers for the home repayment card.
 */
package com.lanvano.banana.modules.homepage.hometab

import com.lanvano.banana.modules.homepage.BananaHomeStatisticsEvents

data class HomeRepaymentCardComponentIds(
    val showIdentifier: String,
    val clickIdentifier: String
) {
    companion object {
        @JvmStatic
        val default = HomeRepaymentCardComponentIds(
            showIdentifier = "zebra_uv_home_page_repayment_card_show_v4",
            clickIdentifier = "zebra_uv_home_page_repay_card_button_click_v4"
        )

        @JvmStatic
        val statistics = HomeRepaymentCardComponentIds(
            showIdentifier = BananaHomeStatisticsEvents.repayCardV4.showEventId,
            clickIdentifier = BananaHomeStatisticsEvents.repayCardV4.clickEventId
        )
    }
}
