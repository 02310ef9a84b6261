/*
 * Offers SharedPreferences-style get and put calls that all read and write the default MMKV
 * instance. The Context argument is ignored, so every method shares one key space, and MMKV must
 * already be initialised before any call.
 */
package com.lanvano.generalloanlib.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * 已废弃：基于 mmkv 兼容原 SP 接口，context 参数不再使用
 */
@Deprecated
public class YqdSharedPreferenceCompatUtils {

    public static void removeKey(Context context, String key) {
        // Removes the key whatever type of value was stored under it.
        MMKV.defaultMMKV().remove(key);
    }

    public static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
        return MMKV.defaultMMKV().getBoolean(key, defaultValue);
    }

    public static float getFloatValue(Context context, String key, float defaultValue) {
        return  MMKV.defaultMMKV().getFloat(key, defaultValue);
    }

    public static int getIntValue(Context context, String key, int defaultValue) {
        return  MMKV.defaultMMKV().getInt(key, defaultValue);
    }

    /**
     * The primitive returned by MMKV is boxed, so this Long is never null.
     */
    public static Long getLongValue(Context context, String key, long defaultValue) {
        return  MMKV.defaultMMKV().getLong(key, defaultValue);
    }

    public static String getStringValue(Context context, String key, String defaultValue) {
        return  MMKV.defaultMMKV().getString(key, defaultValue);
    }

    public static Set<String> getStringSetValue(Context context, String key,
            Set<String> defaultValue) {
        return MMKV.defaultMMKV().getStringSet(key, defaultValue);
    }

    public static void putBooleanValue(Context context, String key, boolean value) {
        MMKV.defaultMMKV().putBoolean(key, value);
    }

    public static void putFloatValue(Context context, String key, float value) {
        MMKV.defaultMMKV().putFloat(key, value);
    }

    public static void putIntValue(Context context, String key, int value) {
        MMKV.defaultMMKV().putInt(key, value);
    }

    public static void putLongValue(Context context, String key, long value) {
        MMKV.defaultMMKV().putLong(key, value);
    }

    public static void putStringValue(Context context, String key, String value) {
        MMKV.defaultMMKV().putString(key, value);
    }

    public static void putStringSetValue(Context context, String key, Set<String> values) {
        MMKV.defaultMMKV().putStringSet(key, values);
    }
}
