/*
 * Supplies the group's mark string, read afresh from the referenced GridGroupModel on each
 * request; the scope argument is ignored.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.GridGroupModel
import com.lanvano.granule.di.Scope

class GridMarkProvider(
    private val modelAccountDelegate: Scope.Reference<GridGroupModel>,
) : (Scope) -> String? {
    override fun invoke(scope: Scope): String? =
        run { val model by modelAccountDelegate; model.mark }
}
