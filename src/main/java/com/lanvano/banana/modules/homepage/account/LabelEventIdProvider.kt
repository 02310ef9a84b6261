/*
 * Returns the fixed labelV4 statistics event id and ignores the scope argument; one shared
 * instance lives in the companion object, so callers need not create their own.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.modules.homepage.BananaHomeEventIdUnit
import com.lanvano.banana.modules.homepage.BananaHomeStatisticsEvents
import com.lanvano.granule.di.Scope

class LabelEventIdProvider : (Scope) -> BananaHomeEventIdUnit {

    companion object {
        val instance = LabelEventIdProvider()
    }

    override fun invoke(scope: Scope): BananaHomeEventIdUnit {
        return BananaHomeStatisticsEvents.labelV4
    }
}
