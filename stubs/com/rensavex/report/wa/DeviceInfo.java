// Stand-in for the rensavex SDK's event reporting (vendor analytics cloud, not served): device facts a report
// carries; appVersion caches the app's version name.
package com.rensavex.report.wa;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceInfo {
    public static final String logTag = "d";
    public static String appVersion;

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
