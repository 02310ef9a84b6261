package com.lanvano.granule.di

interface Qualifier {
    /**
     * qualifier1 + qualifier2 合并为一个 CombinedQualifier
     * other 为 UnQualified 时返回 this
     */
    infix operator fun plus(other: Qualifier): Qualifier {
        // q + UnQualified returns q itself, not a wrapper.
        return if (other === UnQualified) this else CombinedQualifier(this, other)
    }

    /**
     * operation: (initial, this) -> R
     */
    fun <R> fold(initial: R, operation: (R, Qualifier) -> R): R = operation(initial, this)

}
/**
 * The left operand's plus decides the result, so UnQualified on the left returns the right side
 * unchanged.
 */
infix fun Qualifier.combine(qualifier: Qualifier): Qualifier = this.plus(qualifier)

inline fun <reified T> QualifierFactory.typeQualifier(): TypeQualifier = TypeQualifier(T::class.java)
inline fun <reified T> TypeQualifier.combinedTypeQualifier(): Qualifier = this combine TypeQualifier(T::class.java)
inline fun <reified T> QualifierFactory.typeQualifierOf(): TypeQualifier = TypeQualifier(T::class.java)

/**
 * Two-argument form of [combine], for callers outside a qualifier chain.
 */
@JvmName("combineQualifiers")
fun combine(first: Qualifier, second: Qualifier): Qualifier = first + second
