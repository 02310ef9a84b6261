/*
 * Empty qualifier, where plus returns the other operand and fold returns initial untouched.
 */
package com.lanvano.granule.di

object UnQualified : Qualifier {
  override fun plus(other: Qualifier): Qualifier {
    return other
  }

  override fun <R> fold(initial: R, operation: (R, Qualifier) -> R): R = initial

  override fun toString(): String = "UnQualified"
}
