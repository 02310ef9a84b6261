/*
 * Picks the statistics label event unit, plain or V4, from the account list body's version each
 * time it is invoked.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.modules.homepage.BananaHomeEventIdUnit
import com.lanvano.banana.modules.homepage.BananaHomeStatisticsEvents
import com.lanvano.granule.di.Scope

/**
 * 根据 version 返回对应的 EventIdUnit
 */
private class EventIdUnitByVersionProvider(private val fragment: AccountCenterFragment) : (Scope) -> BananaHomeEventIdUnit {
    override fun invoke(scope: Scope): BananaHomeEventIdUnit {
        // When accountListBody is null, the receiver of chooseByVersion is null too, so that
        // extension decides the result.
        return fragment.accountListBody?.version.chooseByVersion(
            BananaHomeStatisticsEvents.label,
            BananaHomeStatisticsEvents.labelV4
        )
    }
}
