// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): Android version check.
package cn.zenbedex.android.core.util;

import android.os.Build;

final class VersionChecker {
    private VersionChecker() {
    }

    static boolean isAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }
}
