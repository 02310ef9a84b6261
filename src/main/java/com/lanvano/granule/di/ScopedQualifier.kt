/*
 * Qualifier that pairs a scope class with an inner qualifier; equality and hash use both, and only
 * another exact ScopedQualifier can match.
 */
package com.lanvano.granule.di

class ScopedQualifier(scope: Class<*>, qualifier: Qualifier) : Qualifier {
  var scopeClass = scope
  var qualifier = qualifier

  /**
   * Overwrites both fields in place and returns this, so one instance can be reused as a lookup
   * key.
   */
  fun update(scope: Class<*>, qualifier: Qualifier): ScopedQualifier {
    this.scopeClass = scope
    this.qualifier = qualifier
    return this
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (ScopedQualifier::class.java != other?.javaClass) return false

    other as ScopedQualifier

    if (scopeClass != other.scopeClass) return false
    if (qualifier != other.qualifier) return false

    return true
  }

  override fun hashCode(): Int {
    var result = scopeClass.hashCode()
    result = 31 * result + qualifier.hashCode()
    return result
  }

  override fun toString(): String {
    return "Scoped<${scopeClass.simpleName}>($qualifier)"
  }
}
