/*
 * Loads a loan-market card's background image into a granule's image view each time it is invoked,
 * using the revision's activity for the Glide request.
 */
package com.lanvano.banana.modules.homepage

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.granule.di.Scope
import com.lanvano.granule.factory.FunctionalGranule

internal class BravvosMiniCardBindAction(
    private val revision: YqdHomeFragmentV4Revision,
    private val granule: FunctionalGranule<ImageView>,
    private val model: Scope.Reference<BananaHomeResponse.LoanMarketCard>,
) : () -> Unit {
    override fun invoke() {
        // The delegated local reads the card from the scope reference at this point, so each
        // invocation sees the model currently held by the reference.
        val marketCard: BananaHomeResponse.LoanMarketCard by model
        Glide.with(revision.getCommonActivity())
            .load(marketCard.backgroundImageUrl)
            .into(granule.view)
    }
}
