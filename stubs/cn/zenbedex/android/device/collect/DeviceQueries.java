// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): the device reads behind the
// collector's fetchers; the stand-in reads nothing (null, false, 0).
package cn.zenbedex.android.device.collect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class DeviceQueries {
    final Reporter reporter = new Reporter();

    static Boolean fetchFlag(Context context) { return Boolean.FALSE; }
    static Object fetchContextInfo(Context context) { return null; }
    static Object fetchContextName(Context context) { return null; }
    static Object fetchContextValue(Context context) { return null; }
    static Object fetchStaticContextInfo(Context context) { return null; }
    static Object fetchObject(Context context) { return null; }
    static Object fetchInstanceValue() { return null; }
    static Object fetchLazyValue() { return null; }
    static Object fetchSingletonValue() { return null; }
    static Long getContextValue(Context context) { return 0L; }
    static Object simState(Context context) { return null; }
    static Object dhcpInfo(Context context) { return null; }
    static Object dhcpInfo() { return null; }
    static Object queryContext(Context context) { return null; }
    static Object queryContext() { return null; }
    static Object wifiState() { return null; }
    static Object connectionInfo() { return null; }
    static Object networkState() { return null; }
    static Object getSettingsData() { return null; }
    static Object getBasicUsage() { return null; }
    static Object collect(Context context, WifiManager wifi, ConnectivityManager connectivity, TelephonyManager telephony) {
        return null;
    }

    /** Sends the collected report; nothing is collected here, so nothing is sent. */
    static class Reporter {
        void report(ReportHub hub) {
        }
    }
}
