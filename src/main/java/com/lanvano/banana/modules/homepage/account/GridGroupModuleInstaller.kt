/*
 * Builds a child scope for TabGridGranule and registers four definitions in it: the items provider
 * and the mark, both drawn from the model reference, plus the version-based style and the event
 * unit supplier.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.GridGroupModel
import com.lanvano.banana.modules.homepage.BananaHomeEventIdUnit
import com.lanvano.banana.modules.homepage.account.granule.TabGridGranule
import com.lanvano.granule.di.Scope
import com.lanvano.granule.gm.GranuleModule

internal class GridGroupModuleInstaller(
    private val modelAccountDelegate: Scope.Reference<GridGroupModel>,
    private val fragment: AccountCenterFragment,
    private val eventIdUnit: () -> BananaHomeEventIdUnit,
) : (GranuleModule) -> Unit {
    override fun invoke(module: GranuleModule) {
        val scoped = module.childScopeFor(TabGridGranule::class.java)
        // addDefinition is called inside with(module), which makes the module an implicit receiver
        // for that call.
        with(module) { scoped.addDefinition(definition = GridGroupItemsProvider(modelAccountDelegate)) }
        scoped.factory<String?>(
            definition = GridGroupMarkDefinition(modelAccountDelegate),
        )
        scoped.factory(
            definition = GridGroupStyleDefinition(fragment),
        )
        scoped.factory(
            definition = GridGroupEventIdUnitDefinition(eventIdUnit),
        )
    }
}
