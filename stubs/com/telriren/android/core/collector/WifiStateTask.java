// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): a collector task for
// the Wi-Fi state (not read: off).
package com.telriren.android.core.collector;

import android.net.wifi.WifiManager;
import java.util.concurrent.Callable;

public class WifiStateTask implements Callable<Object> {
    public WifiStateTask(WifiManager wifiManager) {
    }

    @Override
    public Object call() {
        return Boolean.FALSE;
    }
}
