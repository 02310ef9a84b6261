/*
 * Supplies the home body's unloginBottomOperationVO to a granule.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.core.GranuleScope

internal class UnloginBottomOperationItemModel(
    private val fragment: NewLoanHomeFragment,
) : (GranuleScope) -> Any? {
    /**
     * Null when homeBody or the field is null; the scope is unused.
     */
    override fun invoke(itemModel: GranuleScope): Any? = fragment.homeBody?.unloginBottomOperationVO
}
