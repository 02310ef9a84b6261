/*
 * Adapts a no-argument event unit supplier to a scope-taking definition, calling the supplier anew
 * on every invoke rather than caching its result.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.modules.homepage.BananaHomeEventIdUnit
import com.lanvano.granule.di.Scope

@Suppress("ClassName")
internal class GridGroupEventIdUnitDefinition(
    private val eventIdUnit: () -> BananaHomeEventIdUnit,
) : (Scope) -> BananaHomeEventIdUnit {
    override fun invoke(scope: Scope): BananaHomeEventIdUnit {
        return eventIdUnit()
    }
}
