/*
 * Asks a Scope for the BananaHomeDialogChoreographer definition registered under the held
 * qualifier, giving back a nullable factory that builds one from a Scope.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import com.lanvano.banana.modules.homepage.BananaHomeDialogChoreographer
import com.lanvano.granule.di.Qualifier
import com.lanvano.granule.di.Scope

class ChoreographerLookup(
    private val combined: Qualifier,
) : (Scope) -> ((Scope) -> BananaHomeDialogChoreographer)? {
    override fun invoke(it: Scope): ((Scope) -> BananaHomeDialogChoreographer)? =
        it.findDefinition<BananaHomeDialogChoreographer>(combined)
}
