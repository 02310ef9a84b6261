/*
 * Shows a home-tab loan card with a title and content from a LoanMarketCard item model, and opens
 * the card's redirect URL when the card is clicked. The show and click events are both tracked
 * with the same model and the injected user status string, so the two events send the same kind of
 * data.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemHomeLoanMarketCardBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.reference

class HomeLoanMarketCardGranule : Granule(), GranuleViewBindingSupport {

    private val binding = inflateBinding<ItemHomeLoanMarketCardBinding>()

    override fun bindViewBinding(view: View): ViewBinding = ItemHomeLoanMarketCardBinding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemHomeLoanMarketCardBinding.inflate(LayoutInflater.from(context), parent, false)

    private val model by itemModel<BananaHomeResponse.LoanMarketCard>()
    private val userStatus by reference<String>(UserStatusQualifier)
    /**
     * Taken from the granule scope while the object is built, and declared before init, so the
     * click handler below already has it.
     */
    private val clickInterceptor: ClickInterceptor = scope.get()

    init {
        // The model delegate is read when the click runs, not when the handler is set, so both
        // navigation and tracking use the model the delegate returns at click time.
        binding.root.setClickInterceptor(clickInterceptor) {
            UriHandler.navigate(context, model.redirectUrl)
            ThirdPartEventUtils.trackObjectEventWithContext(context, "zebra_uv_home_loan_market_card_click", model, userStatus)
        }
    }

    override fun render() {
        with(binding) {
            // The show event fires on every render call, so a card that is rendered again is
            // tracked again.
            ThirdPartEventUtils.trackObjectEventWithContext(context, "zebra_uv_home_loan_market_card_show", model, userStatus)
            tvTitle.text = model.title
            tvContent.text = model.content
        }
    }
}
