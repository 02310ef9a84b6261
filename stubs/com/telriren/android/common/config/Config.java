// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): the SDK's configured
// values; none are configured here (null).
package com.telriren.android.common.config;

public final class Config {
    private Config() {
    }

    public static String get(String key) {
        return null;
    }
}
