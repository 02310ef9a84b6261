// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): an optional collector
// plugin for Wi-Fi details (none is registered here).
package com.telriren.android.core.plugin;

import android.net.wifi.WifiInfo;

public interface WifiDetailPlugin {
    String describe(WifiInfo wifiInfo, String fallback);
}
