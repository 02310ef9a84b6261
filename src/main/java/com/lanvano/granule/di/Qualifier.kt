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
