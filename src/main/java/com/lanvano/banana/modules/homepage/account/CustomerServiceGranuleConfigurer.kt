/*
 * Wires the customer-service entry item: a click logs a click event and then opens the model's
 * online customer URL, and each bind logs a show event carrying the same URL. Which event ids are
 * used is chosen from the account list body's version at the moment of each event. The model is
 * looked up from the granule scope under the combined item-model qualifier.
 */
package com.lanvano.banana.modules.homepage.account

import android.view.View
import com.lanvano.banana.models.CustomerEntranceModel
import com.lanvano.banana.modules.homepage.BananaHomeStatisticsEvents
import com.lanvano.generalloanlib.models.CustomerServiceEnterSourceEnum
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.JsonObjectBuilder
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.Scope
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule

class CustomerServiceGranuleConfigurer(
    private val viewFactory: CustomerServiceViewFactory,
    private val fragment: AccountCenterFragment
) : (FunctionalGranule<View>) -> Unit {
    override fun invoke(granule: FunctionalGranule<View>) {
        with(granule) {
            val accountTypeItemBinding = viewFactory.binding
            // The item-model qualifier combined with UnQualified; it must match the qualifier
            // under which the item's CustomerEntranceModel is stored in the scope.
            val itemModelQualifier = combine(Qualifiers.ItemModel, UnQualified)
            @Suppress("UNCHECKED_CAST")
            val customerServiceModel: CustomerEntranceModel by scope.Reference<CustomerEntranceModel>(Any::class.java, itemModelQualifier)
            // Kept as a lambda so that the version is read again for every event; a null
            // accountListBody gives a null version, which is still handed to chooseByVersion.
            val eventIdUnit = {
                val version = fragment.accountListBody?.version
                version.chooseByVersion(
                    BananaHomeStatisticsEvents.customerEntrance,
                    BananaHomeStatisticsEvents.customerEntranceV4
                )
            }
            // The click is tracked before navigating, so the event is logged even if navigation
            // fails to open anything.
            accountTypeItemBinding.tvCustomerService.setOnClickListener {
                ThirdPartEventUtils.trackObjectEventWithContext(
                    fragment.commonActivity,
                    eventIdUnit.invoke().clickEventId,
                    JsonObjectBuilder().apply {
                        "entrance_page" addString CustomerServiceEnterSourceEnum.MINE_PAGE.name
                        "url" addString customerServiceModel
                                .customerOnlineUrl
                    }.json,
                    fragment.userGlobal?.eventUserStatus
                )
                // Navigates to the same URL that was just recorded in the click event.
                UriHandler.navigate(
                    fragment.commonActivity,
                    customerServiceModel
                        .customerOnlineUrl
                )
            }
            // Runs on every bind, so a rebind of the same item logs another show event.
            setOnBind {
                ThirdPartEventUtils.trackObjectEventWithContext(
                    fragment.commonActivity,
                    eventIdUnit.invoke().showEventId,
                    JsonObjectBuilder().apply {
                        "entrance_page" addString CustomerServiceEnterSourceEnum.MINE_PAGE.name
                        "url" addString customerServiceModel
                                .customerOnlineUrl
                    }.json,
                    fragment.userGlobal?.eventUserStatus
                )
            }
        }
    }
}
