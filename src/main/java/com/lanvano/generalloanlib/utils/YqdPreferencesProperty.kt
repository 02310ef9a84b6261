/*
 * A property delegate that persists a value in the default MMKV instance under the given key.
 * Reads choose the getter from the runtime type of defaultValue, and writes from the runtime type
 * of the new value.
 */
package com.lanvano.generalloanlib.utils

import com.tencent.mmkv.MMKV

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class YqdPreferencesProperty<T>(
    val key: String,
    val defaultValue: T
) : ReadWriteProperty<Any, T> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val mmkv = MMKV.defaultMMKV()
            ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
        
        // Only Int, Long, Float, String and Boolean are handled, and a null default throws; for
        // example, defaultValue 0 reads through getInt(key, 0).
        @Suppress("UNCHECKED_CAST")
        return when (defaultValue) {
            is Int -> mmkv.getInt(key, defaultValue as Int) as T
            is Long -> mmkv.getLong(key, defaultValue as Long) as T
            is Float -> mmkv.getFloat(key, defaultValue as Float) as T
            is String -> mmkv.getString(key, defaultValue as String) as T
            is Boolean -> mmkv.getBoolean(key, defaultValue as Boolean) as T
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // If there is no default MMKV instance, the write is silently skipped, whereas getValue
        // throws.
        MMKV.defaultMMKV()?.apply {
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                else -> throw IllegalArgumentException("Unsupported type")
            }
        }
    }
}
