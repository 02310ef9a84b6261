// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): decodes the SDK's hidden strings;
// those stay hidden here, so it gives null.
package cn.zenbedex.android.core.util;

public final class CryptoUtil {
    private CryptoUtil() {
    }

    public static String decode(String data) {
        return null;
    }

    public static String decrypt(String data) {
        return null;
    }
}
