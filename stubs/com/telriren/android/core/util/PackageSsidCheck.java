// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): one test for a device
// farm / emulator network; the stand-in finds none (false).
package com.telriren.android.core.util;

import android.content.pm.PackageManager;

public final class PackageSsidCheck {
    private PackageSsidCheck() {
    }

    public static boolean matches(PackageManager pm, String ssid) {
        return false;
    }
}
