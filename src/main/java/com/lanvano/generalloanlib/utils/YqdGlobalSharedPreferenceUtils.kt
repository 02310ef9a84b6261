/*
 * Stores and reads typed key-value pairs, preferring the provider-backed KeyValueProviderUtils and
 * falling back to YqdSharedPreferenceCompatUtils when the provider probe fails. Each operation
 * first calls isProviderAvailable, which inserts a test entry through the provider, so every read,
 * write or removal costs an extra insert. The runtime type of the value or default picks the
 * matching typed call, and only Int, Long, Float, String and Boolean are handled.
 */
package com.lanvano.generalloanlib.utils

import android.content.Context

/**
 * 优先使用distribution的
 */
object YqdGlobalSharedPreferenceUtils {

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getValue(context: Context, key: String, defaultValue: T): T {
        // In this branch the default only selects the type: the provider getter returns null when
        // the key is missing or the query fails, and that null is cast to T, so the caller gets
        // null rather than defaultValue.
        return if (KeyValueProviderUtils.isProviderAvailable(context)) {
            // A null defaultValue matches no branch and throws IllegalArgumentException; for
            // example, getValue(ctx, "k", 0) takes the Int branch and calls getInteger.
            when (defaultValue) {
                is Int -> KeyValueProviderUtils.getInteger(context, key) as T
                is Long -> KeyValueProviderUtils.getLong(context, key) as T
                is Float -> KeyValueProviderUtils.getFloat(context, key) as T
                is String -> KeyValueProviderUtils.getString(context, key) as T
                is Boolean -> KeyValueProviderUtils.getBoolean(context, key) as T
                else -> throw IllegalArgumentException("Unsupported type")
            }
        } else {
            when (defaultValue) {
                is Int -> YqdSharedPreferenceCompatUtils.getIntValue(context, key, defaultValue) as T
                is Long -> YqdSharedPreferenceCompatUtils.getLongValue(context, key, defaultValue) as T
                is Float -> YqdSharedPreferenceCompatUtils.getFloatValue(context, key, defaultValue) as T
                is String -> YqdSharedPreferenceCompatUtils.getStringValue(context, key, defaultValue) as T
                is Boolean -> YqdSharedPreferenceCompatUtils.getBooleanValue(context, key, defaultValue) as T
                else -> throw IllegalArgumentException("Unsupported type")
            }
        }
    }

    /**
     * Provider writes catch and print their own exceptions, so a failed insert after a successful
     * probe goes unnoticed; unsupported types throw after the probe but before the value is
     * stored.
     */
    fun <T> setValue(context: Context, key: String, value: T) {
        if (KeyValueProviderUtils.isProviderAvailable(context)) {
            when (value) {
                is Int -> KeyValueProviderUtils.putInteger(context, key, value)
                is Long -> KeyValueProviderUtils.putLong(context, key, value)
                is Float -> KeyValueProviderUtils.putFloat(context, key, value)
                is String -> KeyValueProviderUtils.putString(context, key, value)
                is Boolean -> KeyValueProviderUtils.putBoolean(context, key, value)
                else -> throw IllegalArgumentException("Unsupported type")
            }
        } else {
            when (value) {
                is Int -> YqdSharedPreferenceCompatUtils.putIntValue(context, key, value)
                is Long -> YqdSharedPreferenceCompatUtils.putLongValue(context, key, value)
                is Float -> YqdSharedPreferenceCompatUtils.putFloatValue(context, key, value)
                is String -> YqdSharedPreferenceCompatUtils.putStringValue(context, key, value)
                is Boolean -> YqdSharedPreferenceCompatUtils.putBooleanValue(context, key, value)
                else -> throw IllegalArgumentException("Unsupported type")
            }
        }
    }

    @JvmStatic
    fun removeValue(context: Context, key: String) {
        if (KeyValueProviderUtils.isProviderAvailable(context)) {
            // The Boolean result of deleteValue is discarded, so callers cannot tell whether the
            // removal succeeded.
            KeyValueProviderUtils.deleteValue(context, key)
        } else {
            YqdSharedPreferenceCompatUtils.removeKey(context, key)
        }
    }
}
