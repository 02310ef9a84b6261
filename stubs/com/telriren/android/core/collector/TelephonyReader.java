// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): telephony values by
// key; the stand-in reads none (empty map).
package com.telriren.android.core.collector;

import android.content.Context;
import android.telephony.TelephonyManager;
import java.util.HashMap;
import java.util.Map;

public final class TelephonyReader {
    public static final String[] KEYS = {"k0", "k1", "k2", "k3", "k4", "k5", "k6", "k7", "k8", "k9", "k10", "k11", "k12",
            "k13", "k14", "k15"};

    private TelephonyReader() {
    }

    public static Map read(Context context, TelephonyManager telephonyManager) {
        return new HashMap<>();
    }
}
