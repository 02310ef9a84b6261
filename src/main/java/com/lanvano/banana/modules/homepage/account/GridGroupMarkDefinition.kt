/*
 * Returns the mark of the grid group model, fetched through the scope reference's delegate on
 * every call rather than kept between calls.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.models.GridGroupModel
import com.lanvano.granule.di.Scope

@Suppress("ClassName")
internal class GridGroupMarkDefinition(
    private val modelAccountDelegate: Scope.Reference<GridGroupModel>
) : (Scope) -> String? {
    override fun invoke(scope: Scope): String? {
        return run { val model by modelAccountDelegate; model }
            .mark
    }
}
