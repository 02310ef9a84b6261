// Stand-in for the renlarel SDK's native card detector and licence store (com.renlarel.sdk.jni, not served). The
// licence check stays in force: no licence is ever accepted (nativeSetLicence false), none is held (expiry 0),
// and the auth context is empty.
package com.renlarel.sdk.jni;

public final class RenlaRelCardDetect {
    private RenlaRelCardDetect() {
    }

    public static long nativeGetExpireTime(String sdkName) {
        return 0L;
    }

    public static String nativeGetContext(String authInfo, String sdkName, String dataPath) {
        return "";
    }

    public static boolean nativeSetLicence(String licence) {
        return false;
    }
}
