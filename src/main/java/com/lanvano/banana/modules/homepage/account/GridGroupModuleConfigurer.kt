/*
 * Fills the TabGridGranule child scope with the providers a grid needs. The item list goes in
 * through the module's addDefinition. The mark string, the style and the statistics event id
 * become definitions keyed by their result type together with the child scope type and no
 * qualifier.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.GridGroupModel
import com.lanvano.banana.modules.homepage.BananaHomeEventIdUnit
import com.lanvano.banana.modules.homepage.account.granule.TabGridGranule
import com.lanvano.granule.di.ChildScopeDsl
import com.lanvano.granule.di.DefinitionInfo
import com.lanvano.granule.di.Scope
import com.lanvano.granule.di.ScopedQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.gm.GranuleModule

class GridGroupModuleConfigurer(
    private val modelAccountDelegate: Scope.Reference<GridGroupModel>,
) : (GranuleModule) -> Unit {
    override fun invoke(m: GranuleModule) {
        ChildScopeDsl(TabGridGranule::class.java, m.scopeDefinitions).apply {
            with(m) {
                addDefinition(
                    definition = GridItemsProvider(modelAccountDelegate)
                )
            }
            // Because each key pairs a result type with scopeType, a lookup of that type from
            // inside the TabGridGranule scope lands on this provider.
            defines += DefinitionInfo(
                String::class.java,
                ScopedQualifier(scopeType, UnQualified),
                GridMarkProvider(
                    modelAccountDelegate
                )
            )
            // Style and event id use shared stateless instances, while items and mark need
            // providers built around this group's model reference.
            defines += DefinitionInfo(
                TabGridGranule.Style::class.java,
                ScopedQualifier(scopeType, UnQualified),
                GridStyleProvider.instance
            )
            defines += DefinitionInfo(
                BananaHomeEventIdUnit::class.java,
                ScopedQualifier(scopeType, UnQualified),
                GridEventIdProvider.instance
            )
        }
    }

}
