// Stand-in for MMKV (com.tencent:mmkv, served, but its native library does not load under Robolectric:
// UnsatisfiedLinkError "no mmkv in java.library.path"). Same class name, so the compiled stand-in replaces the
// AAR's class in target/classes. The default instance keeps its values in a SharedPreferences file; as with the
// real one, defaultMMKV() needs initialize() first.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {
    private static Context appContext;
    private static MMKV defaultInstance;
    private final SharedPreferences store;

    private MMKV(SharedPreferences store) {
        this.store = store;
    }

    public static synchronized String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The default instance belongs to the context it was opened with.
        defaultInstance = null;
        return new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return store.getBoolean(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return store.getFloat(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return store.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return store.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return store.getString(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        return store.getStringSet(key, defValues);
    }

    public MMKV putBoolean(String key, boolean value) {
        store.edit().putBoolean(key, value).apply();
        return this;
    }

    public MMKV putFloat(String key, float value) {
        store.edit().putFloat(key, value).apply();
        return this;
    }

    public MMKV putInt(String key, int value) {
        store.edit().putInt(key, value).apply();
        return this;
    }

    public MMKV putLong(String key, long value) {
        store.edit().putLong(key, value).apply();
        return this;
    }

    public MMKV putString(String key, String value) {
        store.edit().putString(key, value).apply();
        return this;
    }

    public MMKV putStringSet(String key, Set<String> values) {
        store.edit().putStringSet(key, values == null ? null : new HashSet<>(values)).apply();
        return this;
    }

    public MMKV remove(String key) {
        store.edit().remove(key).apply();
        return this;
    }

    /** Copies every entry of the given preferences; returns how many were copied. */
    @SuppressWarnings("unchecked")
    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        SharedPreferences.Editor editor = store.edit();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object v = entry.getValue();
            String k = entry.getKey();
            if (v instanceof Boolean) {
                editor.putBoolean(k, (Boolean) v);
            } else if (v instanceof Integer) {
                editor.putInt(k, (Integer) v);
            } else if (v instanceof Long) {
                editor.putLong(k, (Long) v);
            } else if (v instanceof Float) {
                editor.putFloat(k, (Float) v);
            } else if (v instanceof String) {
                editor.putString(k, (String) v);
            } else if (v instanceof Set) {
                editor.putStringSet(k, (Set<String>) v);
            }
        }
        editor.apply();
        return all.size();
    }
}
