/*
 * On each bind, hides the image view when the home body has no loan market card; otherwise it
 * reports a show event and loads the card's background image into the view.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.factory.FunctionalGranule

/**
 * Bravvos 小额借款卡绑定逻辑：
 * - 曝光打点
 * - 背景图加载
 */
internal class BravvosMiniLoanCardBindAction(
    private val fragment: NewLoanHomeFragment,
    private val granule: FunctionalGranule<ImageView>,
) : () -> Unit {
    override fun invoke() {
        // A null homeBody counts as no card, so the view is hidden as well.
        if (fragment.homeBody?.loanMarketCard == null) {
            granule.view.visibility = View.GONE
            return
        }
        // The event key is sent along with the activity, the card itself and the user status.
        ThirdPartEventUtils.trackObjectEventWithContext(
            fragment.activity,
            "zebra_uv_home_page_loan_market_card_show_v4",
            fragment.homeBody?.loanMarketCard,
            fragment.userGlobal.userStatus,
        )
        // Restores visibility, since an earlier bind without a card may have set the view to GONE.
        granule.view.visibility = View.VISIBLE
        Glide.with(fragment.activity)
            .load(fragment.homeBody?.loanMarketCard?.backgroundImageUrl)
            .into(granule.view)
    }
}
