/*
 * Contract for storing definitions and finding them again by qualifier.
 */
package com.lanvano.granule.di

interface DefinitionRegistry {

  fun <T> findDefinition(qualifier: Qualifier): Definition<T>?

  fun register(info: DefinitionInfo<*>)

}
