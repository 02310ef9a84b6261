/*
 * Supplies the home fragment's common activity to scope-based lookups, ignoring the scope and
 * narrowing the result type.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.granule.di.Scope

internal class ActivityProvider(
    private val homeFragment: YqdHomeFragment
) : (Scope) -> Any? {
    override fun invoke(scope: Scope): YqdCommonActivity {
        return homeFragment.getCommonActivity()
    }
}
