// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): one test for a device
// farm / emulator network; the stand-in finds none (false).
package com.telriren.android.core.util;

public final class SsidCheck {
    private SsidCheck() {
    }

    public static boolean matches(String ssid) {
        return false;
    }
}
