// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): gives the host object
// the vendor module is started with; there is none here (null).
package com.telriren.mobrisk.reflect;

public final class ReflectHelper {
    private ReflectHelper() {
    }

    public static Object obtain() {
        return null;
    }
}
