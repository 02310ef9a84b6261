/*
 * Wraps a parent granule as a no-argument function, so that calling it refreshes that granule.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.granule.factory.FunctionalParentGranule

internal class AccountCardGranuleUpdate(private val granule: FunctionalParentGranule<*>) : () -> Unit {
    override fun invoke() {
        granule.refresh()
    }
}
