/*
 * Keeps one lazily created instance that hands out an identifier kept in private shared
 * preferences. init must run before any other call, as only it sets the preferences and editor.
 * When no id is stored, a random UUID is passed through IdEncoder, saved and returned; later calls
 * return the saved string.
 */
package com.telriren.android.bugly.deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class PluginIdStore {
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile PluginIdStore instance = null;

    public static PluginIdStore getInstance() {
        if (instance == null) {
            synchronized (PluginIdStore.class) {
                if (instance == null) {
                    instance = new PluginIdStore();
                }
            }
        }
        return instance;
    }

    private String createPluginId() {
        String encode = IdEncoder.encode(UUID.randomUUID().toString());
        savePluginId(encode);
        return encode;
    }

    public String getPluginId() {
        if (TextUtils.isEmpty(loadPluginId())) {
            return createPluginId();
        }
        return loadPluginId();
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("fm_shared", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    private void savePluginId(String pluginId) {
        editor.putString("td_core_plugin_id", pluginId);
        editor.apply();
    }

    private PluginIdStore() {
    }

    private String loadPluginId() {
        // The empty default makes a missing key read as empty, which makes getPluginId create a
        // new id.
        return preferences.getString("td_core_plugin_id", "");
    }
}
