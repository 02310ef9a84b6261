// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): a summary of the
// build (the stand-in's: empty, code 0).
package com.telriren.android.core.collector;

import android.content.Context;

public final class BuildSummary {
    private BuildSummary() {
    }

    public static String getPrimary(Context context) {
        return "";
    }

    public static int getCode() {
        return 0;
    }

    public static String getSecondary() {
        return "";
    }
}
