/*
 * Joins two qualifiers into one. fold visits outer first and then inner. toString shows
 * inner::outer, or only the part that is not UnQualified, or [] when both parts are UnQualified.
 */
package com.lanvano.granule.di

internal data class CombinedQualifier(
    val outer: Qualifier,
    val inner: Qualifier
) : Qualifier {

    override fun <R> fold(initial: R, operation: (R, Qualifier) -> R): R {
        val initialAfterOuter = this.outer.fold(initial, operation)
        return this.inner.fold(initialAfterOuter, operation)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        if (inner == UnQualified && outer == UnQualified) {
            sb.append("[]")
        } else if (inner != UnQualified && outer != UnQualified) {
            // Prints inner first, the reverse of fold's order.
            sb.append("$inner::$outer")
        } else if (inner != UnQualified) {
            sb.append("$inner")
        } else {
            sb.append("$outer")
        }
        return "$sb"
    }
}
