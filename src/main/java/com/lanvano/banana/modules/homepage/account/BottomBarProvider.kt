/*
 * Returns the fragment's current bottomBar at each call, typed loosely as Any?.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.granule.core.GranuleScope

private class BottomBarProvider(private val fragment: AccountCenterFragment) : (GranuleScope) -> Any? {
    override fun invoke(scope: GranuleScope): Any? {
        return fragment.bottomBar
    }
}
