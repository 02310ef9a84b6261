// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): the SDK's native
// entry point (obfuscated name); no native library is here, so every call gives null.
package com.telriren.android.shell.common;

public final class HelperJNI {
    private HelperJNI() {
    }

    public static Object li1illiiiii(int op, Object[] args) {
        return null;
    }
}
