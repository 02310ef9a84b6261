/*
 * Holds a child definition registry for a scope and fills it from a list of definitions, in list
 * order. The registry treats a ScopedQualifier differently: only its inner qualifier goes through
 * the base type resolution, and the same wrapper object is returned.
 */
package com.lanvano.granule.gm

import com.lanvano.granule.di.DefinitionInfo
import com.lanvano.granule.di.DefinitionRegistryImpl
import com.lanvano.granule.di.Qualifier
import com.lanvano.granule.di.Scope
import com.lanvano.granule.di.ScopedQualifier

class GranuleManagerScope(parent: Scope? = null) : Scope(parent) {
    @PublishedApi
    internal val childrenRegistry: DefinitionRegistryImpl = object : DefinitionRegistryImpl() {
        override fun <T> typeQualifier(type: Class<T>, customized: Qualifier): Qualifier {
            if (customized !is ScopedQualifier) {
                return super.typeQualifier(type, customized)
            }
            // Only the wrapped qualifier is resolved; the scoped wrapper itself is kept
            customized.qualifier = super.typeQualifier(type, customized.qualifier)
            return customized
        }
    }

    fun registerDefinitions(list: List<DefinitionInfo<*>>) {
        list.forEach {
            childrenRegistry.register(it)
        }
    }
}
