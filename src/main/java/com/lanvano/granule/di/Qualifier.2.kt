package com.lanvano.granule.di

/**
 * The left operand's plus decides the result, so UnQualified on the left returns the right side
 * unchanged.
 */
infix fun Qualifier.combine(qualifier: Qualifier): Qualifier = this.plus(qualifier)

inline fun <reified T> QualifierFactory.typeQualifier(): TypeQualifier = TypeQualifier(T::class.java)
inline fun <reified T> TypeQualifier.combinedTypeQualifier(): Qualifier = this combine TypeQualifier(T::class.java)
inline fun <reified T> QualifierFactory.typeQualifierOf(): TypeQualifier = TypeQualifier(T::class.java)
