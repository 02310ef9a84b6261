/*
 * Returns the grid icon event unit, plain or V4, from the account list body's version, evaluated
 * anew at each call.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.modules.homepage.BananaHomeEventIdUnit
import com.lanvano.banana.modules.homepage.BananaHomeStatisticsEvents

internal class GridGroupEventIdUnitProvider(private val fragment: AccountCenterFragment) : () -> BananaHomeEventIdUnit {
    override fun invoke(): BananaHomeEventIdUnit {
        // A missing accountListBody passes null to chooseByVersion.
        return fragment.accountListBody?.version.chooseByVersion(
            BananaHomeStatisticsEvents.gridIcon,
            BananaHomeStatisticsEvents.gridIconV4
        )
    }
}
