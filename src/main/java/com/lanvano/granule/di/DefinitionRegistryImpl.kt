/*
 * Stores definitions in a hash map keyed by each type combined with the registration's qualifier,
 * so one definition serves several types.
 */
package com.lanvano.granule.di

open class DefinitionRegistryImpl : DefinitionRegistry {

  private val definitions = HashMap<Qualifier, Definition<*>>()

  override fun <T> findDefinition(qualifier: Qualifier): Definition<T>? {
    // T is erased, so a wrong type surfaces only where the value is used.
    return definitions[qualifier] as? Definition<T>
  }

  // Registers the definition under the secondary types and the primary type.
  override fun register(info: DefinitionInfo<*>) {
    val primaryType: Class<*> = info.primaryType
    val customizedQualifier: Qualifier = info.qualifier
    val definition: Definition<*> = info.definition
    (info.secondaryTypes.asSequence() + primaryType)
      .map { typeQualifier(it, customizedQualifier) }
      .forEach {
        // A duplicate key throws, but keys put earlier in the same call stay registered.
        if (definitions.put(it, definition) != null) {
          throw RuntimeException("已存在相同的限定符[$it]")
        }
      }
  }

  open fun <T> typeQualifier(type: Class<T>, customized: Qualifier): Qualifier {
    return combine(TypeQualifier(type), customized)
  }
}
