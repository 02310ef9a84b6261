/*
 * When invoked, reads the promotion list from the scope reference, logs the card-show event with
 * that list and the user's event status, then gives the same list to the list module.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.di.Scope
import com.lanvano.granule.rv.di.ListModule

// Reports the promotion card exposure and shows the current items.
class YqdHomePromotionCardShowAction(
        private val fragment: YqdHomeFragment,
        private val listModule: ListModule<BananaHomeResponse.PromotionItem>,
        private val modelDelegate: Scope.Reference<ArrayList<BananaHomeResponse.PromotionItem>>
) : () -> Unit by {
    /**
     * Delegated local, so each use reads the reference's current value.
     */
    val model by modelDelegate
    ThirdPartEventUtils.trackObjectEventWithContext(
        fragment.commonActivity,
        "zebra_uv_home_page_increase_credit_card_show",
        model,
        fragment.userGlobal.eventUserStatus
    )
    listModule.replaceModels(model)
}
