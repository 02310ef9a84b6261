// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): usage counts of the
// device; the stand-in collects none ("").
package com.telriren.android.core.util;

import android.content.Context;

public final class UsageCounter {
    private static final UsageCounter INSTANCE = new UsageCounter();

    public static UsageCounter getInstance() {
        return INSTANCE;
    }

    public String collect(Context context) {
        return "";
    }
}
