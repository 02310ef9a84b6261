/*
 * Lists the two home versions, and selectValue returns its first argument for V2 and its second
 * for V4, so V4.selectValue(1, 2) gives 2.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.utils.YqgDebugPreferences

enum class HomeVersion {
    V2,
    V4;

    fun <T> selectValue(v2: T, v4: T) = when (this) {
        V2 -> v2
        V4 -> v4
    }

    companion object {
        @JvmStatic
        var current: HomeVersion? = null

        @JvmStatic
        val required: String?
            get() = YqgDebugPreferences.select(current) {
                // A debug homeVersion of Unspecified falls back to current, and required is the
                // chosen enum's name, or null when there is none.
                homeVersion.takeUnless { it == YqgDebugPreferences.HomeVersion.Unspecified } ?: current
            }?.toString()
    }
}
