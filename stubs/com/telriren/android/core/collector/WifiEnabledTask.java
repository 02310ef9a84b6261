// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): a collector task for
// whether Wi-Fi is on (not read: false).
package com.telriren.android.core.collector;

import android.net.wifi.WifiManager;
import java.util.concurrent.Callable;

public class WifiEnabledTask implements Callable<Object> {
    public WifiEnabledTask(WifiManager wifiManager) {
    }

    @Override
    public Object call() {
        return Boolean.FALSE;
    }
}
