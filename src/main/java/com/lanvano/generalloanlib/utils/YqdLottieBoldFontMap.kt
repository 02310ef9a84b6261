/*
 * Acts as a one-entry read-only map that returns Typeface.DEFAULT_BOLD for any font name ending in
 * "-semibold" or "-medium", ignoring case. Kotlin's AbstractMap finds a key by comparing each
 * entry's key with equals, so the entry's custom key object decides the match.
 */
package com.lanvano.generalloanlib.utils

import android.graphics.Typeface

import kotlin.collections.AbstractMap

// 将 Bold 字体设置给这两种字体
internal object YqdLottieBoldFontMap : AbstractMap<String, Typeface>() {

    /**
     * The cast is unchecked because FontEntry's key type is Any, not String.
     */
    @Suppress("UNCHECKED_CAST")
    private val fontEntries = setOf(FontEntry()) as Set<Map.Entry<String, Typeface>>

    override val entries: Set<Map.Entry<String, Typeface>>
        get() = fontEntries

    private class FontEntry : Map.Entry<Any, Typeface> {

        private val suffixes: Array<String> = arrayOf("-semibold", "-medium")

        // 与以上述后缀结尾的字体名相等，供 Map 按键查找时匹配
        private val keyMatcher = object {

            // For example, "Roboto-Medium" matches but "Roboto-Regular" does not. Only String
            // arguments can match; any other type returns false.
            override fun equals(other: Any?): Boolean {
                if (other is String) {
                    suffixes.forEach {
                        if (other.endsWith(it, ignoreCase = true)) {
                            return true
                        }
                    }
                }
                return false
            }
        }
        private val typeface = Typeface.DEFAULT_BOLD

        override val key: Any
            get() = keyMatcher

        override val value: Typeface
            get() = typeface
    }
}
