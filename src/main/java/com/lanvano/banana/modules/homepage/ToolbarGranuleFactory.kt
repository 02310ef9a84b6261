/*
 * A singleton factory that builds a new HomeToolbarGranule on every call, ignoring the manager
 * scope it receives.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.modules.homepage.hometab.granule.HomeToolbarGranule
import com.lanvano.granule.gm.GranuleManagerScope

internal object ToolbarGranuleFactory : Function1<GranuleManagerScope, HomeToolbarGranule> {
    override fun invoke(scope: GranuleManagerScope): HomeToolbarGranule {
        return HomeToolbarGranule()
    }
}
