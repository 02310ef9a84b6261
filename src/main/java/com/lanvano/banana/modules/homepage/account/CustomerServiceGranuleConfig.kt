/*
 * Wires the customer-service entrance inside a granule. It resolves the entrance model from the
 * granule scope. It then makes the customer-service text view log a click event and open the
 * model's online URL, and it logs a display event whenever the granule binds. Both events carry
 * the mine-page source name, the current URL and the fragment's user event status.
 */
package com.lanvano.banana.modules.homepage.account

import android.view.View
import com.lanvano.banana.models.CustomerEntranceModel
import com.lanvano.generalloanlib.models.CustomerServiceEnterSourceEnum
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.JsonObjectBuilder
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule

class CustomerServiceGranuleConfig(private val viewFactory: CustomerServiceViewFactory, private val fragment: NewLoanAccountCenterFragment) :
    (@JvmSuppressWildcards FunctionalGranule<View>) -> Unit {
    override fun invoke(granule: FunctionalGranule<View>) {
        // This is a delegated local property, so each access inside the handlers below reads
        // through the scope reference instead of using a value captured here.
        val customerServiceEntranceModel: CustomerEntranceModel by
            granule.scope.Reference<CustomerEntranceModel>(Any::class.java, combine(Qualifiers.ItemModel, UnQualified))
        // The listener is attached once per configuration. The click is tracked before navigation
        // starts.
        viewFactory.binding.tvCustomerService.setOnClickListener {
            ThirdPartEventUtils.trackObjectEventWithContext(
                fragment.commonActivity, "zebra_mine_customer_entrance_click_v4",
                JsonObjectBuilder().apply {
                "entrance_page" addString CustomerServiceEnterSourceEnum.MINE_PAGE.name
                "url" addString customerServiceEntranceModel.customerOnlineUrl
            }.json, fragment.userGlobal?.eventUserStatus
            )
            UriHandler.navigate(
                fragment.commonActivity, customerServiceEntranceModel.customerOnlineUrl
            )
        }

        // This runs on every bind, so each rebind logs another display event.
        granule.setOnBind {

            ThirdPartEventUtils.trackObjectEventWithContext(
                fragment.commonActivity, "zebra_mine_customer_entrance_display_v4",
                JsonObjectBuilder().apply {
                "entrance_page" addString CustomerServiceEnterSourceEnum.MINE_PAGE.name
                "url" addString customerServiceEntranceModel.customerOnlineUrl
            }.json, fragment.userGlobal?.eventUserStatus
            )
        }
    }
}
