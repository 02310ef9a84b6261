// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): an optional collector
// plugin for network details (none is registered here).
package com.telriren.android.core.plugin;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public interface NetworkPlugin {
    String getSsidInfo(WifiManager wifiManager);

    String getWifiDetail(WifiInfo wifiInfo);

    String getBssid(WifiInfo wifiInfo);

    String getLocationInfo(Context context, LocationManager locationManager);
}
