/*
 * Hands back the fixed grid-icon statistics event id, whatever scope is passed in; the companion
 * keeps one shared instance so scope definitions can reuse it.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.modules.homepage.BananaHomeEventIdUnit
import com.lanvano.banana.modules.homepage.BananaHomeStatisticsEvents
import com.lanvano.granule.di.Scope

class GridEventIdProvider : (Scope) -> BananaHomeEventIdUnit {

    companion object {
        val instance = GridEventIdProvider()
    }

    override fun invoke(scope: Scope): BananaHomeEventIdUnit {
        return BananaHomeStatisticsEvents.gridIconV4
    }
}
