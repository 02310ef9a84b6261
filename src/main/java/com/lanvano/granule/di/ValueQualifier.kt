/*
 * Qualifier equal to another only when both have the same runtime class and equal values; for
 * example, StringQualifier("a") differs from ValueQualifier("a").
 */
package com.lanvano.granule.di

open class ValueQualifier<T : Any>(val value: T) : Qualifier {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ValueQualifier<*>

    if (value != other.value) return false

    return true
  }

  override fun hashCode(): Int {
    return value.hashCode()
  }

  override fun toString(): String {
    return value.toString()
  }
}
