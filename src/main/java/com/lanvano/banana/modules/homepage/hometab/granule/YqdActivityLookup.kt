/*
 * Asks a Scope for the YqdCommonActivity definition under the held qualifier and returns the
 * nullable factory that resolves it.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.granule.di.Qualifier
import com.lanvano.granule.di.Scope

class YqdActivityLookup(
    private val combined: Qualifier,
) : (Scope) -> ((Scope) -> YqdCommonActivity)? {
    override fun invoke(it: Scope): ((Scope) -> YqdCommonActivity)? =
        it.findDefinition<YqdCommonActivity>(combined)
}
