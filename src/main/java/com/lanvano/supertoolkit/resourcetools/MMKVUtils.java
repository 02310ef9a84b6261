package com.lanvano.supertoolkit.resourcetools;

import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * Every call goes to MMKV.defaultMMKV(), so MMKV must be initialised before any of these methods
 * runs, and all keys share one store.
 */
public class MMKVUtils {

    public static void remove2(String key) {
        MMKV.defaultMMKV().remove(key);
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        return MMKV.defaultMMKV().getBoolean(key, defValue);

    }

    public static float getFloat2(String key, float defValue) {
        return MMKV.defaultMMKV().getFloat(key, defValue);
    }

    public static int getInt2(String key,int defValue) {
        return MMKV.defaultMMKV().getInt(key, defValue);
    }

    /**
     * The primitive from MMKV is boxed into a Long, so callers can unbox it without a null check.
     */
    public static Long getLong2(String key, long defValue) {
        return MMKV.defaultMMKV().getLong(key, defValue);
    }

    public static String getString2(String key, String defValue) {
        return MMKV.defaultMMKV().getString(key, defValue);
    }

    public static Set<String> getStringSet2(String key, Set<String> defValue) {
        return MMKV.defaultMMKV().getStringSet(key, defValue);
    }

    public static void putBoolean2(String key, boolean value) {
        MMKV.defaultMMKV().putBoolean(key, value);
    }

    public static void putFloat2(String key, float value) {
        MMKV.defaultMMKV().putFloat(key, value);
    }

    public static void putInt2(String key, int value) {
        MMKV.defaultMMKV().putInt(key, value);
    }

    public static void putLong2(String key, long value) {
        MMKV.defaultMMKV().putLong(key, value);
    }

    public static void putString2(String key, String value) {
        MMKV.defaultMMKV().putString(key, value);
    }

    public static void putStringSet2(String key, Set<String> value) {
        MMKV.defaultMMKV().putStringSet(key, value);
    }
}
