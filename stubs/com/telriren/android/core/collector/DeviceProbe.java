// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): native-backed device
// probes; the native part is not here, so they report nothing (empty values, flags 0).
package com.telriren.android.core.collector;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import java.util.HashMap;
import java.util.Map;

public final class DeviceProbe {
    private DeviceProbe() {
    }

    public static String readProcessInfo(Context context) {
        return "";
    }

    public static String getSerial(Context context) {
        return "";
    }

    public static Map<String, String> readInfoMap(Context context, String name) {
        return new HashMap<>();
    }

    public static String getNetworkState(Context context, ConnectivityManager cm, WifiManager wm) {
        return "";
    }

    public static Object getBrightness() {
        return null;
    }

    public static Object getLightDensity() {
        return null;
    }

    public static int getInstallerFlag() {
        return 0;
    }

    public static int getSignatureFlag(Context context) {
        return 0;
    }

    public static int getEnvironmentFlag() {
        return 0;
    }

    public static int getDeviceFlag() {
        return 0;
    }

    public static int getSimulateState() {
        return 0;
    }

    public static int getExtraFlag() {
        return 0;
    }
}
