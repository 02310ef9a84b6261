/*
 * Stateless hook that draws one vertical line through the given decoration scope.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.R
import com.lanvano.granule.rv.DecorationScope

internal object ToolbarDecoration : (DecorationScope) -> Unit {

    override fun invoke(scope: DecorationScope) {
        scope.verticalLine(
            color = with(scope) { R.dimen.ds12.dim }
        )
    }
}
