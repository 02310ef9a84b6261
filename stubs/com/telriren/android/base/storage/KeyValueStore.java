// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): string values kept in
// a SharedPreferences file.
package com.telriren.android.base.storage;

import android.content.Context;

public final class KeyValueStore {
    private KeyValueStore() {
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences("td_kv_store", Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("td_kv_store", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
