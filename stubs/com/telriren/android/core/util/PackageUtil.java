// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): looks an installed
// package up (null when absent).
package com.telriren.android.core.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageUtil {
    private PackageUtil() {
    }

    public static PackageInfo getPackageInfo(PackageManager pm, String packageName) {
        try {
            return pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
