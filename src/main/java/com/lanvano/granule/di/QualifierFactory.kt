/*
 * Builds qualifier keys. stringQualifier and nameQualifier give equal StringQualifier values, but
 * objectQualifier("x") never equals stringQualifier("x"), because equality requires the same
 * class.
 */
package com.lanvano.granule.di

interface QualifierFactory {
  fun stringQualifier(name: String): Qualifier = StringQualifier(name)
  fun nameQualifier(name: String): Qualifier = StringQualifier(name)
  fun objectQualifier(tag: Any): ValueQualifier<Any> = ValueQualifier(tag)
  fun tagQualifier(tag: Any): ValueQualifier<Any> = objectQualifier(tag)
  fun <E : Enum<E>> enumQualifier(enum: Enum<E>): ValueQualifier<Enum<E>> = enumValueQualifier(enum)

  fun <E : Enum<E>> enumValueQualifier(enum: Enum<E>): ValueQualifier<Enum<E>> = ValueQualifier(enum)
}
