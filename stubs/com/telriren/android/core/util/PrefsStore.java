// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): string values kept in
// a SharedPreferences file.
package com.telriren.android.core.util;

import android.content.Context;

public final class PrefsStore {
    private PrefsStore() {
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences("td_prefs_store", Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("td_prefs_store", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
