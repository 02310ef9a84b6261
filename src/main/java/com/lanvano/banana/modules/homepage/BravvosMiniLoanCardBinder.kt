/*
 * Binds the loan-market card image on the home page. If homeBody has no loanMarketCard, the
 * ImageView is hidden. Otherwise it logs a show event with the card and the user status, makes the
 * view visible and loads the card's background image into it.
 */
package com.lanvano.banana.modules.homepage

import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.factory.FunctionalGranule

internal class BravvosMiniLoanCardBinder(
    private val fragment: YqdHomeFragmentV4,
    private val granule: FunctionalGranule<ImageView>
): () -> Unit {
    override fun invoke() {
        val loanMarketCard = fragment.homeBody?.loanMarketCard
        if (loanMarketCard == null) {
            granule.view.isVisible = false
        } else {
            // This fires on every invocation that finds a card, so each bind logs one more show
            // event.
            ThirdPartEventUtils.trackObjectEventWithContext(
                fragment.commonActivity,
                "zebra_uv_home_page_loan_market_card_show_v4",
                fragment.homeBody?.loanMarketCard,
                fragment.userGlobal.userStatus
            )
            granule.view.isVisible = true
            // Glide ties this request to the lifecycle of commonActivity.
            Glide.with(fragment.commonActivity)
                .load(fragment.homeBody?.loanMarketCard?.backgroundImageUrl)
                .into(granule.view)
        }
    }
}
