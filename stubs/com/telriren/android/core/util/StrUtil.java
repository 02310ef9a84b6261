// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): string helpers.
package com.telriren.android.core.util;

public final class StrUtil {
    private StrUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
