/*
 * Serializable title/value pair. Because isTitleAsValue is left out of both equals and hashCode,
 * two models that differ only in that flag count as the same entry in sets, maps and list lookups.
 */
package com.caldevio.debugTools.model

import java.io.Serializable

data class UriLabelModel(
    val title: String? = null,
    val value: String? = null,
    val isTitleAsValue: Boolean = false,
) : Serializable {

    // 相等性只比较 title 和 value
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UriLabelModel
        if (title != other.title) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, which matches equals treating two null titles or values as
        // equal.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
}
