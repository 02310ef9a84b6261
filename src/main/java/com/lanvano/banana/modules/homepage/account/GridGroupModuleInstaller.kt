package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.GridGroupModel
import com.lanvano.banana.modules.homepage.BananaHomeEventIdUnit
import com.lanvano.banana.modules.homepage.account.granule.TabGridGranule
import com.lanvano.granule.di.Scope
import com.lanvano.granule.gm.GranuleModule

private class GridGroupModuleInstaller(
    private val modelAccountDelegate: Scope.Reference<GridGroupModel>,
    private val fragment: AccountCenterFragment,
    private val eventIdUnit: () -> BananaHomeEventIdUnit,
) : (GranuleModule) -> Unit {
    override fun invoke(module: GranuleModule) {
        // Mark, style and event-id unit are registered on the child scope returned here rather
        // than on module.
        val scoped = module.childScope<TabGridGranule>(
            factory = GridGroupModelDefinition(modelAccountDelegate),
        )
        // The String? type argument keeps this binding nullable, matching the mark factory's
        // return type.
        scoped.define<String?>(
            factory = GridGroupMarkDefinition(modelAccountDelegate),
        )
        scoped.define(
            factory = GridGroupStyleDefinition(fragment),
        )
        scoped.define(
            factory = GridGroupEventIdUnitDefinition(eventIdUnit),
        )
    }
}
