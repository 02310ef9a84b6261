// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): a collector task for
// the SIM count (none read: 0).
package com.telriren.android.core.collector;

import android.telephony.TelephonyManager;
import java.util.concurrent.Callable;

public class SimCountTask implements Callable<Object> {
    public SimCountTask(TelephonyManager telephonyManager) {
    }

    @Override
    public Object call() {
        return 0;
    }
}
