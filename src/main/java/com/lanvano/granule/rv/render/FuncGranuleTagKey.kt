/*
 * Acts as a reusable mutable lookup key for a functional-granule id and tag. equals matches only
 * itself or a FuncGranuleTag with the same tag and id.
 */
package com.lanvano.granule.rv.render

import com.lanvano.granule.rv.FuncGranuleTag

class FuncGranuleTagKey {
    var fgi: Int = 0
    var tag: Any? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FuncGranuleTag) return false
        if (tag != other.tag) return false
        if (fgi != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 times fgi plus the tag's hash, or plus 0 for a null tag.
        var result = fgi
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }
}
