/*
 * Returns true only when the route page type in the loan status info equals NEW_2022_05; missing
 * status info yields false.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.generalloanlib.models.RoutePageType
import com.lanvano.granule.di.Scope

internal class NewRoutePageMatcher(
    private val homeFragment : YqdHomeFragment
) : (Scope) -> Any? {
    override fun invoke(scope: Scope): Boolean {
        return RoutePageType.NEW_2022_05 == homeFragment.homeBody.loanStatusInfo?.routePageType
    }
}
