// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): a collector task for
// the Wi-Fi connection (not read: null).
package com.telriren.android.core.collector;

import android.net.wifi.WifiManager;
import java.util.concurrent.Callable;

public class WifiConnectionInfoTask implements Callable<Object> {
    public WifiConnectionInfoTask(WifiManager wifiManager) {
    }

    @Override
    public Object call() {
        return null;
    }
}
