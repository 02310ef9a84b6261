/*
 * Supplies a grid group's items by reading gridItems from the current GridGroupModel each time it
 * is called; the scope argument is not used.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.GridGroupModel
import com.lanvano.granule.core.GranuleScope
import com.lanvano.granule.di.Scope

internal class GridGroupItemsProvider(private val modelAccount: Scope.Reference<GridGroupModel>) :
    (GranuleScope) -> Any? {

    override fun invoke(itemModel: GranuleScope): Any? {
        return run { val model by modelAccount; model }.gridItems
    }
}
