package com.lanvano.banana.modules.homepage.hometab.granule

import com.lanvano.banana.databinding.ItemHomeLoanMarketCardBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport

class HomeLoanMarketCardGranule : Granule(), GranuleViewBindingSupport {

    private val binding = inflateBinding<ItemHomeLoanMarketCardBinding>()
    private val model by model<BananaHomeResponse.LoanMarketCard>()
    private val userStatus by userStatus()
    private val clickInterceptor: ClickInterceptor = scope.get()

    init {
        // Registered once; the handler reads model and userStatus when the click happens, so it
        // uses the values current at that moment.
        binding.root.setClickInterceptor(clickInterceptor) {
            UriHandler.navigate(context, model.redirectUrl)
            ThirdPartEventUtils.trackObjectEvent(context, "zebra_uv_home_loan_market_card_click", model, userStatus)
        }
    }

    override fun render() {
        with(binding) {
            // Runs on every render, so each re-render of the card logs another show event.
            ThirdPartEventUtils.trackObjectEvent(context, "zebra_uv_home_loan_market_card_show", model, userStatus)
            tvTitle.text = model.title
            tvContent.text = model.content
        }
    }
}
