/*
 * Thin readers and writers over Android SharedPreferences. The debug methods use the fixed
 * "debug_preference" file, and the others take the file name from the caller. Every method treats
 * a null Context as nothing stored, returning false, "" or an empty list, or skipping the write.
 * Writes use apply, which updates the in-memory values at once and persists them asynchronously.
 */
package com.caldevio.android.networklib.domain.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SharedPreferencesUtil {

    /**
     * 获取 Debug Boolean 值
     */
    public static boolean getDebugBoolean(Context context, String key) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("debug_preference", Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * 获取 Debug String 值
     */
    public static String getDebugString(Context context, String key) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences("debug_preference", Context.MODE_PRIVATE);
        // A missing key and a stored null both come back as "", so callers cannot tell them apart.
        String value = sp.getString(key, null);
        return value != null ? value : "";
    }

    /**
     * 获取 pref string 值
     */
    public static String getPrefString(Context context, String preferenceName, String key) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        String value = sp.getString(key, null);
        return value != null ? value : "";
    }

    /**
     * 获取 pref 域名值
     */
    public static List<String> getPrefStringSetAsList(Context context, String preferenceName, String key) {
        if (context == null) {
            return new ArrayList<>();
        }
        SharedPreferences sp = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // The stored set is copied into a new list, whose order follows the set's iteration and is
        // not fixed. A missing key gives an empty list.
        Set<String> valueSet = sp.getStringSet(key, null);
        if (valueSet != null) {
            return new ArrayList<>(valueSet);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 设置 Debug Preferences 值，preferenceName 不参与存储
     */
    public static void putDebugString(Context context, String preferenceName, String key, String value) {
        if (context == null) {
            return;
        }
        // The value lands in debug_preference, so this behaves exactly like putDebugValue.
        SharedPreferences sp = context.getSharedPreferences("debug_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putDebugValue(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("debug_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putPrefString(Context context, String preferenceName, String key, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putPrefStringSet(Context context, String preferenceName, String key, List<String> values) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Copying into a HashSet drops duplicates and list order, so [a, b, a] is stored as {a,
        // b}. A null list throws NullPointerException here.
        Set<String> valueSet = new HashSet<>(values);
        editor.putStringSet(key, valueSet);
        editor.apply();
    }
}
