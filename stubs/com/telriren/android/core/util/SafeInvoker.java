// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): runs a collector task
// and settings lookups, turning failures into null. The stand-in reads no settings (null or the default).
package com.telriren.android.core.util;

import android.content.Context;
import java.util.concurrent.Callable;

public final class SafeInvoker {
    public static final String[] GENERAL_KEYS = {"general.map", "general.bluetooth"};
    public static final String[] TELEPHONY_KEYS = {"telephony.sim"};
    public static final String[] PACKAGE_KEYS = {"package.info"};
    public static final String[] WIFI_KEYS = {"wifi.connection", "wifi.scan", "wifi.enabled", "wifi.ssid"};
    public static final String[] NETWORK_KEYS = {"network.active"};

    private SafeInvoker() {
    }

    public static Object invoke(String key, Callable<?> task) {
        try {
            return task.call();
        } catch (Throwable t) {
            return null;
        }
    }

    public static Object invokeForInt(String key, Callable<?> task) {
        return invoke(key, task);
    }

    public static Object invokeForObject(String key, Callable<?> task) {
        return invoke(key, task);
    }

    public static Object invokeForPackageInfo(String key, Callable<?> task) {
        return invoke(key, task);
    }

    public static Object invokeForNetworkInfo(String key, Callable<?> task) {
        return invoke(key, task);
    }

    public static String querySetting(Context context, String name) {
        return null;
    }

    public static String querySettingOrDefault(Context context, String name, String defValue) {
        return defValue;
    }
}
