/*
 * Collects granule-scoped definitions into one list that this module's ChildScopeDsl builders
 * write into. configureGranules and addGranuleDefinition both build a ChildScopeDsl over
 * scopeDefinitions for a Granule type. addDefinition then stores each entry typed as Any. Each
 * entry is keyed by a ScopedQualifier that pairs the scope type with the given qualifier combined
 * with Qualifiers.ItemModel. Definitions written against GranuleScope are wrapped so they can be
 * invoked with a plain Scope.
 */
package com.lanvano.granule.gm

import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleScope
import com.lanvano.granule.di.ChildScopeDsl
import com.lanvano.granule.di.DefinitionInfo
import com.lanvano.granule.di.Module
import com.lanvano.granule.di.Qualifier
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.Scope
import com.lanvano.granule.di.ScopedQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine

class GranuleModule : Module() {
    @PublishedApi
    internal val scopeDefinitions = mutableListOf<DefinitionInfo<*>>()

    inline fun <reified T : Granule> configureGranules(action: (ChildScopeDsl<T>).() -> Unit) {
        action.invoke(ChildScopeDsl(T::class.java, scopeDefinitions))
    }

    @PublishedApi
    internal fun <T : Any> childScopeFor(clazz: Class<T>): ChildScopeDsl<T> {
        return ChildScopeDsl(clazz, scopeDefinitions)
    }

    // Wraps a granule definition so it can be resolved from a plain Scope
    @PublishedApi
    internal fun <T> convertGranuleDefinition(definition: (GranuleScope).() -> T?): (Scope).() -> T? {
        // The returned object is both a Scope.LocalResolve and a function, so it carries that
        // marker type as well as being callable.
        return object : Scope.LocalResolve, (Scope) -> T? {
            override fun invoke(scope: Scope): T? {
                // If the scope passed in is not a GranuleScope, this cast throws
                // ClassCastException.
                return definition.invoke(scope as GranuleScope)
            }
        }
    }

    fun <T : Any> (ChildScopeDsl<T>).addDefinition(
        qualifier: Qualifier = UnQualified,
        definition: (GranuleScope).() -> Any?
    ) {
        defines.add(
            DefinitionInfo(
                Any::class.java,
                ScopedQualifier(scopeType, combine(Qualifiers.ItemModel, qualifier)),
                convertGranuleDefinition(definition)
            )
        )
    }

    inline fun <reified T : Granule> addGranuleDefinition(
        qualifier: Qualifier = UnQualified,
        noinline definition: (GranuleScope).() -> Any?
    ) = childScopeFor(T::class.java).addDefinition(qualifier, definition)
}
