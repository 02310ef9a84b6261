// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): an optional collector
// plugin for telephony (none is registered here).
package com.telriren.android.core.plugin;

import android.content.Context;
import android.telephony.TelephonyManager;
import java.util.Map;

public interface TelephonyPlugin {
    String getDeviceId(Context context);

    Map getTelephonyMap(Context context, TelephonyManager telephonyManager);
}
