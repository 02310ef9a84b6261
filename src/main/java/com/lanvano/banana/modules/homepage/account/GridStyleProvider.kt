/*
 * Always answers with the V4 grid style, whatever the scope; the shared companion instance is the
 * one bound to the TabGridGranule style definition.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.modules.homepage.account.granule.TabGridGranule
import com.lanvano.granule.di.Scope

class GridStyleProvider : (Scope) -> TabGridGranule.Style {

    companion object {
        val instance = GridStyleProvider()
    }

    override fun invoke(scope: Scope): TabGridGranule.Style {
        return TabGridGranule.Style.V4
    }
}
