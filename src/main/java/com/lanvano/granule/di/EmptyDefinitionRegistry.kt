/*
 * A registry that stores nothing: registration is ignored and lookups return null.
 */
package com.lanvano.granule.di

object EmptyDefinitionRegistry : DefinitionRegistry {

  override fun <T> findDefinition(qualifier: Qualifier): Definition<T>? = null

  override fun register(info: DefinitionInfo<*>) {

  }
}
