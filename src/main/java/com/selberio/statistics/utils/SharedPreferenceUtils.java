/*
 * Each getter opens the preferences file named by the key in private mode and returns the stored
 * value or the default. Each setter writes through an editor and uses apply, which updates memory
 * at once and writes to disk in the background. A get right after a put therefore sees the new
 * value, but a process killed before the write finishes can lose it.
 */
package com.selberio.statistics.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * 存取布尔、整型、长整型、字符串、字符串合集，每个 key 同时用作 SharedPreferences 文件名和键名
 */
public class SharedPreferenceUtils {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences preference = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return preference.getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences preference = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Throws ClassCastException if the key holds a value of another type, and the same holds
        // for each getter.
        return preference.getInt(key, defValue);
    }

    public static Long getLong(Context context, String key, long defValue) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // The primitive long is boxed into the returned Long.
        return sp.getLong(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences preference = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return preference.getString(key, defValue);
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> defValue) {
        SharedPreferences preference = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // The returned set must not be modified, or the stored data can become inconsistent.
        return preference.getStringSet(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences preference = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        // A null value removes the key rather than storing null.
        editor.putString(key, value);
        editor.apply();
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        SharedPreferences preference = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        // The stored set should not be changed after this call, because SharedPreferences may keep
        // the same instance.
        editor.putStringSet(key, value);
        editor.apply();
    }
}
