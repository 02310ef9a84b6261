// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): one test for a device
// farm / emulator network; the stand-in finds none (false).
package com.telriren.android.core.util;

import android.content.pm.PackageManager;

public final class PackageCheck {
    private PackageCheck() {
    }

    public static boolean matches(PackageManager pm) {
        return false;
    }
}
