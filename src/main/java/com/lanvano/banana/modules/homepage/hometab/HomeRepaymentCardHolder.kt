/*
 * Shows the home tab's repayment card by having a GranuleManager build one of two granules inside
 * the holder's item view. The container lambda picks HomeRepaymentGranule when the legacy order
 * list has entries, and otherwise RepaymentGranule when a v2 order exists. The configure block
 * gives each granule its data from homeBody and the shared repay listener, and only
 * RepaymentGranule gets the card-click handler. setHomeBody hides the card when neither kind of
 * order is present, and otherwise shows it and refreshes the manager.
 */
package com.lanvano.banana.modules.homepage.hometab

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lanvano.banana.models.OrderInfo
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.account.granule.HomeRepaymentGranule
import com.lanvano.banana.modules.homepage.account.granule.RepaymentGranule
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.di.TypeQualifier
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.configure
import com.lanvano.supertoolkit.customtools.CollectionUtils

class HomeRepaymentCardHolder(context: Context?, itemView: ViewGroup) : HomeBaseViewHolder(context, itemView)  {

    private var repayClickListener: HomeRepaymentOrderDetailView.OnRepayClickListener? = null

    private val granuleManager: GranuleManager

    init {
        granuleManager = GranuleManager().apply {
            // The legacy order list takes precedence over the v2 order card
            declareContainer(itemView) {
                // The check reads homeBody each time the lambda runs, so when both kinds of order
                // are present only the legacy granule is created.
                if (!CollectionUtils.isEmpty(homeBody.orderInfos?.orderResponseList)) {
                    createGranule { HomeRepaymentGranule() }
                } else if (homeBody.orderInfoV2 != null) {
                    createGranule { RepaymentGranule() }
                }
            }

            configure {
                provide { repayClickListener }
                // Card click handler, available only to RepaymentGranule
                provide(TypeQualifier(RepaymentGranule::class.java)) { this@HomeRepaymentCardHolder::onRepaymentCardClick }
                addGranuleDefinition<HomeRepaymentGranule> { homeBody.orderInfos }
                addGranuleDefinition<RepaymentGranule> { homeBody.orderInfoV2 }
            }
        }
    }

    override fun setHomeBody(homeBody: BananaHomeResponse.HomeBody) {
        super.setHomeBody(homeBody)
        val orderInfos = homeBody.orderInfos
        // && binds tighter than ||, so this matches the container's two cases: a non-null order
        // list with entries, or any v2 order.
        if (orderInfos != null && !CollectionUtils.isEmpty(orderInfos.orderResponseList) || homeBody.orderInfoV2 != null) {
            rootView.visibility = View.VISIBLE
            granuleManager.refresh()
        } else {
            rootView.visibility = View.GONE
        }
    }

    private fun onRepaymentCardClick(model: OrderInfo) {
        // The event carries the clicked order and the user status, which may be null, before
        // navigation to the order's redirect URL.
        ThirdPartEventUtils.trackObjectEventWithContext(context, "zebra_uv_home_page_click_repayment_card", model, homeBody.loanStatusInfo?.userStatus)
        UriHandler.navigate(context, model.redirectUrl)
    }

    /**
     * The provide lambda reads this field when it runs rather than capturing its value, so
     * granules see whatever listener is stored at that moment.
     */
    fun setRepayClickListener(onRepayClickListener: HomeRepaymentOrderDetailView.OnRepayClickListener?) {
        this.repayClickListener = onRepayClickListener
    }
}
