// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): a collector task for
// the Wi-Fi name (not read: null).
package com.telriren.android.core.collector;

import android.net.wifi.WifiInfo;
import java.util.concurrent.Callable;

public class SsidTask implements Callable<Object> {
    public SsidTask(WifiInfo wifiInfo) {
    }

    @Override
    public Object call() {
        return null;
    }
}
