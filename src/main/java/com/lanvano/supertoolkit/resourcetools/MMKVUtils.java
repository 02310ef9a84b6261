package com.lanvano.supertoolkit.resourcetools;

import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * Every call goes to MMKV.defaultMMKV(), so MMKV must be initialised before any of these methods
 * runs, and all keys share one store.
 */
public class MMKVUtils {

    public static void remove(String key) {
        MMKV.defaultMMKV().remove(key);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return MMKV.defaultMMKV().getBoolean(key, defValue);

    }

    public static float getFloat(String key, float defValue) {
        return MMKV.defaultMMKV().getFloat(key, defValue);
    }

    public static int getInt(String key,int defValue) {
        return MMKV.defaultMMKV().getInt(key, defValue);
    }

    /**
     * The primitive from MMKV is boxed into a Long, so callers can unbox it without a null check.
     */
    public static Long getLong(String key, long defValue) {
        return MMKV.defaultMMKV().getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return MMKV.defaultMMKV().getString(key, defValue);
    }

    public static Set<String> getStringSet(String key, Set<String> defValue) {
        return MMKV.defaultMMKV().getStringSet(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        MMKV.defaultMMKV().putBoolean(key, value);
    }

    public static void putFloat(String key, float value) {
        MMKV.defaultMMKV().putFloat(key, value);
    }

    public static void putInt(String key, int value) {
        MMKV.defaultMMKV().putInt(key, value);
    }

    public static void putLong(String key, long value) {
        MMKV.defaultMMKV().putLong(key, value);
    }

    public static void putString(String key, String value) {
        MMKV.defaultMMKV().putString(key, value);
    }

    public static void putStringSet(String key, Set<String> value) {
        MMKV.defaultMMKV().putStringSet(key, value);
    }
}
