// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): decrypts values the
// vendor cloud sent; its key lives in native code that is not here, so nothing decrypts (null).
package com.telriren.android.core.crypto;

public final class CipherUtils {
    private CipherUtils() {
    }

    public static String decrypt(String data, String key) {
        return null;
    }
}
