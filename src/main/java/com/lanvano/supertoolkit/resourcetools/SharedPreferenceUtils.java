package com.lanvano.supertoolkit.resourcetools;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Set;

/**
 * The name is used both as the preferences file and as the key inside it, so each value lives
 * alone in its own private (mode 0) file named after its key.
 */
public class SharedPreferenceUtils {

    public static void clearPreferences(Context ctx, String name) {
        // From SDK 24 the whole file is deleted. Below that, only its contents are cleared and the
        // empty file stays.
        if (Build.VERSION.SDK_INT >= 24) {
            ctx.deleteSharedPreferences(name);
        } else {
            ctx.getSharedPreferences(name, 0).edit().clear().apply();
        }
    }

    /**
     * The getters read from the file whose name equals the key. A value written under a different
     * file name is not visible here.
     */
    public static boolean getBoolean(Context ctx, String name, boolean defValue) {
        return ctx.getSharedPreferences(name, 0).getBoolean(name, defValue);

    }

    public static float getFloat(Context ctx, String name, float defValue) {
        return ctx.getSharedPreferences(name, 0).getFloat(name, defValue);
    }

    public static int getInt(Context ctx, String name, int defValue) {
        return ctx.getSharedPreferences(name, 0).getInt(name, defValue);
    }

    public static Long getLong(Context ctx, String name, long defValue) {
        return ctx.getSharedPreferences(name, 0).getLong(name, defValue);
    }

    public static String getString(Context ctx, String name, String defValue) {
        return ctx.getSharedPreferences(name, 0).getString(name, defValue);
    }

    public static Set<String> getStringSet(Context ctx, String name, Set<String> defValue) {
        return ctx.getSharedPreferences(name, 0).getStringSet(name, defValue);
    }

    /**
     * Writes go through apply(), so they are asynchronous. A read right after a write in the same
     * process still sees the new value, but the disk write may not have finished.
     */
    public static void putBoolean(Context ctx, String name, boolean value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(name, 0).edit();
        editor.putBoolean(name, value);
        editor.apply();
    }

    public static void putFloat(Context ctx, String name, float value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(name, 0).edit();
        editor.putFloat(name, value);
        editor.apply();
    }

    public static void putInt(Context ctx, String name, int value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(name, 0).edit();
        editor.putInt(name, value);
        editor.apply();
    }

    public static void putLong(Context ctx, String name, long value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(name, 0).edit();
        editor.putLong(name, value);
        editor.apply();
    }

    public static void putString(Context ctx, String name, String value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(name, 0).edit();
        editor.putString(name, value);
        editor.apply();
    }

    public static void putStringSet(Context ctx, String name, Set<String> value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(name, 0).edit();
        editor.putStringSet(name, value);
        editor.apply();
    }
}
