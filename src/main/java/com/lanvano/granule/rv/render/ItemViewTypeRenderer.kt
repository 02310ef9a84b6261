/*
 * Assigns integer view types to pairs of granule class and tag. Each registration fills the reused
 * innerItemType key and looks it up in itemViewTypes. On a miss it stores a new type numbered by
 * the current map size. The result is left in itemViewType either way.
 */
package com.lanvano.granule.rv.render

import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.RenderDsl
import com.lanvano.granule.rv.FuncGranuleTag
import com.lanvano.granule.rv.GranuleItemType
import com.lanvano.granule.rv.ItemViewType

class ItemViewTypeRenderer : RenderDsl.Renderer {

    class InnerItemType(
        var typeInt: Int,
        override var tag: Any?,
        override var granuleClass: Class<out Granule>
    ) : GranuleItemType, ItemViewType {

        override val itemGranuleClass: Class<out Granule> get() = granuleClass

        override fun getViewType(): Int = typeInt

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Equality and hash use only tag and granuleClass and ignore typeInt, so the lookup
            // key with typeInt -1 still finds a stored type.
            if (other !is InnerItemType) return false
            if (tag != other.tag) return false
            if (granuleClass != other.granuleClass) return false
            return true
        }

        override fun hashCode(): Int {
            return 31 * (tag?.hashCode() ?: 0) + granuleClass.hashCode()
        }
    }

    private val funcGranuleTag = FuncGranuleTagKey()
    @PublishedApi
    internal val innerItemType = InnerItemType(-1, null, Granule::class.java)
    @PublishedApi
    internal val itemViewTypes = HashMap<GranuleItemType, ItemViewType>()
    @PublishedApi
    internal var itemViewType: ItemViewType = ItemViewType.NONE

    @PublishedApi
    internal fun <T : Granule> registerFgiGranule(
        granuleType: Class<T>,
        localFgi: Int,
        tag: Any?
    ) {
        // Both fields are overwritten on every call, so the key only holds the current
        // registration's values.
        funcGranuleTag.fgi = localFgi; funcGranuleTag.tag = tag
        registerGranule(granuleType, funcGranuleTag)
    }

    @PublishedApi
    internal fun <T : Granule> registerGranule(
        granuleType: Class<T>,
        tag: Any?
    ) {
        innerItemType.tag = tag
        innerItemType.granuleClass = granuleType
        // Types are numbered in first-registration order. For example, registering A and then B
        // gives types 0 and 1. Registering A again returns the stored type 0 without adding an
        // entry.
        itemViewType = itemViewTypes[innerItemType] ?: run {
            // The reusable lookup key is replaced by an immutable copy before it is stored
            val key = funcGranuleTag
            @Suppress("SuspiciousEqualsCombination")
            val keep = if (tag === key) FuncGranuleTag(key.fgi, key.tag) else tag
            InnerItemType(itemViewTypes.size, keep, innerItemType.granuleClass).also { innerItemType ->
                itemViewTypes[innerItemType] = innerItemType
            }
        }
    }

}
