/*
 * Asks a Scope for the ClickInterceptor definition under the held qualifier and returns the
 * nullable factory found there.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.granule.di.Qualifier
import com.lanvano.granule.di.Scope

class ClickInterceptorLookup(
    private val combined: Qualifier,
) : (Scope) -> ((Scope) -> ClickInterceptor)? {
    override fun invoke(it: Scope): ((Scope) -> ClickInterceptor)? =
        it.findDefinition<ClickInterceptor>(combined)
}
