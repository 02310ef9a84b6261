/*
 * Holds one registration: the primary type, its qualifier, the factory, and extra types the same
 * factory is also registered under. The helpers replace the secondary types instead of adding to
 * them. Equality and hashing are written by hand so that the secondary types array compares by
 * content.
 */
package com.lanvano.granule.di

import java.util.Arrays
import kotlin.reflect.KClass

data class DefinitionInfo<T>(
  val primaryType: Class<*>,
  val qualifier: Qualifier,
  val definition: Definition<T>,
  var secondaryTypes: Array<out Class<*>> = arrayOf()
) {

  inline fun <reified T> setSecondaryTypeOf() {
    secondaryTypes = arrayOf(T::class.java)
  }

  fun <T : Any> setSecondaryType(kClass: KClass<T>) {
    this.secondaryTypes = arrayOf(kClass.java)
  }

  fun setSecondaryTypesFromKClasses(kClasses: Array<KClass<*>>) {
    this.secondaryTypes = Array(kClasses.size) {
      kClasses[it].java
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as DefinitionInfo<*>

    if (primaryType != other.primaryType) return false
    if (qualifier != other.qualifier) return false
    if (definition != other.definition) return false
    // Arrays compare by identity with ==, so contentEquals is needed here and contentHashCode
    // below.
    if (!secondaryTypes.contentEquals(other.secondaryTypes)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = primaryType.hashCode()
    result = 31 * result + qualifier.hashCode()
    result = 31 * result + definition.hashCode()
    result = 31 * result + secondaryTypes.contentHashCode()
    return result
  }

}
