// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): SDK level and
// permission checks.
package com.telriren.android.core.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class EnvChecker {
    private EnvChecker() {
    }

    public static boolean isSdkAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    public static boolean isSdkBelow(int level) {
        return Build.VERSION.SDK_INT < level;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean areGranted(Context context, String... permissions) {
        return isGranted(context, permissions);
    }

    public static boolean hasPhonePermission(Context context) {
        return isGranted(context, Manifest.permission.READ_PHONE_STATE);
    }
}
