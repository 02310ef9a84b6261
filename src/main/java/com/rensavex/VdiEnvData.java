/*
 * Keeps a process-wide key and value store of environment data filled by the app, guarded by
 * locking on the map itself, and notifies one optional listener after each put.
 */
package com.rensavex;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * APP自行维护配置数据以供VDI使用
 */
public class VdiEnvData {

    public final static Map<String, String> envData = new HashMap<>();
    public static DataUpdateListener listener;

    /**
     * Returns a read-only view, not a copy, so later puts show through it and reads through it are
     * not done under the lock.
     */
    public static Map<String, String> getEnvData() {
        synchronized (envData) {
            return Collections.unmodifiableMap(envData);
        }
    }

    /**
     * 追加环境数据
     */
    public static void putEnvData(@NonNull String key, String value) {
        // Null or blank keys such as "  " are ignored without notifying the listener.
        if (key == null || "".equals(key.trim())) {
            return;
        }
        synchronized (envData) {
            envData.put(key, value);
            // The listener runs on the caller's thread while the lock is held, so a slow listener
            // delays other puts, getEnvData and setListener.
            if (listener != null) {
                listener.onDataUpdated(key, value);
            }
        }
    }

    /**
     * 设置数据更新监听器
     */
    public static void setListener(DataUpdateListener newListener) {
        // Swapped under the same lock, so a put already in progress finishes with the old
        // listener.
        synchronized (envData) {
            listener = newListener;
        }
    }


    /**
     * 环境数据变更监听器
     */
    public interface DataUpdateListener {

        /**
         * 环境数据更新
         */
        void onDataUpdated(String keyName, String data);
    }
}
