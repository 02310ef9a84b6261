/*
 * Asks a Scope for the String definition under the held qualifier, returning the nullable factory
 * it finds.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import com.lanvano.granule.di.Qualifier
import com.lanvano.granule.di.Scope

class DefinitionLookup(
    private val combined: Qualifier,
) : (Scope) -> ((Scope) -> String)? {
    override fun invoke(it: Scope): ((Scope) -> String)? = it.findDefinition<String>(combined)
}
