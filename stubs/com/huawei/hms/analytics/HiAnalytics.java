// Stand-in for Huawei HMS Analytics (com.huawei.hms.analytics, vendor analytics service, not served): a plain
// stand-in; one instance per process that sends nothing.
package com.huawei.hms.analytics;

import android.content.Context;

public final class HiAnalytics {
    private static final HiAnalyticsInstance INSTANCE = new HiAnalyticsInstance();

    private HiAnalytics() {
    }

    public static HiAnalyticsInstance getInstance(Context context) {
        return INSTANCE;
    }
}
