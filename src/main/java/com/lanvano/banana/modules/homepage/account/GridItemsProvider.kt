/*
 * Supplies the grid items for a TabGridGranule scope by reading the GridGroupModel through the
 * reference at call time; the scope argument is not used.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.GridGroupModel
import com.lanvano.granule.core.GranuleScope
import com.lanvano.granule.di.Scope

class GridItemsProvider(
    private val modelAccountDelegate: Scope.Reference<GridGroupModel>,
) : (GranuleScope) -> Any? {
    override fun invoke(itemModel: GranuleScope): Any? =
        run { val model by modelAccountDelegate; model.gridItems }
}
