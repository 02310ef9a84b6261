/*
 * Unless overridden, data falls back to tag and granuleClass falls back to itemGranuleClass.
 */
package com.lanvano.granule.rv

import com.lanvano.granule.core.Granule

interface GranuleItemType {
    val tag: Any?
    val data: Any?
        get() = tag
    val itemGranuleClass: Class<out Granule>
    val granuleClass: Class<out Granule>
        get() = itemGranuleClass
}
