// Stand-in for the renlarel SDK's preference store (com.renlarel.sdk.c): typed values in a SharedPreferences file.
package com.renlarel.sdk.c;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    private PreferenceStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("renlarel_sdk", Context.MODE_PRIVATE);
    }

    /** The stored value, of the default's type; the default when absent. */
    public static Object getValue(Context context, String key, Object defValue) {
        SharedPreferences p = prefs(context);
        if (!p.contains(key)) {
            return defValue;
        }
        if (defValue instanceof Long) {
            return p.getLong(key, (Long) defValue);
        } else if (defValue instanceof Integer) {
            return p.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return p.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return p.getFloat(key, (Float) defValue);
        }
        return p.getString(key, defValue == null ? null : String.valueOf(defValue));
    }

    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor e = prefs(context).edit();
        if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else {
            e.putString(key, value == null ? null : String.valueOf(value));
        }
        e.apply();
    }
}
