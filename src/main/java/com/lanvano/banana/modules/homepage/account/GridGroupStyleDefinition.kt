/*
 * Chooses the grid granule style, DEFAULT or V4, from the account list body's version each time it
 * is invoked.
 */
package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.modules.homepage.account.granule.TabGridGranule
import com.lanvano.granule.di.Scope

@Suppress("ClassName")
internal class GridGroupStyleDefinition(private val fragment: AccountCenterFragment) : (Scope) -> TabGridGranule.Style {
    override fun invoke(scope: Scope): TabGridGranule.Style {
        return fragment.accountListBody?.version.chooseByVersion(
            TabGridGranule.Style.DEFAULT,
            TabGridGranule.Style.V4
        )
    }
}
