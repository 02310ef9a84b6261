/*
 * Qualifier keyed on a Java class and printed by its simple name.
 */
package com.lanvano.granule.di

class TypeQualifier(value: Class<*>) : ValueQualifier<Class<*>>(value) {
  override fun toString(): String = value.simpleName
}
