/*
 * Holds a registry for child definitions; registerDefinitions registers each DefinitionInfo in
 * list order. The registry computes type qualifiers as its base class does, except for
 * ScopedQualifier.
 */
package com.lanvano.granule.rv.di

import com.lanvano.granule.di.DefinitionInfo
import com.lanvano.granule.di.DefinitionRegistryImpl
import com.lanvano.granule.di.Qualifier
import com.lanvano.granule.di.Scope
import com.lanvano.granule.di.ScopedQualifier

class AdapterScope(parent: Scope? = null) : Scope(parent) {
  @PublishedApi
  internal val childrenRegistry: DefinitionRegistryImpl = object : DefinitionRegistryImpl() {
    override fun <T> typeQualifier(type: Class<T>, customized: Qualifier): Qualifier {
      if(customized is ScopedQualifier){
        // This changes the passed ScopedQualifier in place, so afterwards the caller's instance
        // holds the typed inner qualifier.
        customized.qualifier = super.typeQualifier(type, customized.qualifier)
        return customized
      }
      return super.typeQualifier(type, customized)
    }
  }

  internal fun registerDefinitions(definitions: List<DefinitionInfo<*>>) {
    for (definition in definitions) {
      childrenRegistry.register(definition)
    }
  }
}
