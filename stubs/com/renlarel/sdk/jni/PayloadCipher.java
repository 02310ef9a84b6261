// Stand-in for the renlarel SDK's native payload cipher (com.renlarel.sdk.jni, native code, not served): a plain
// stand-in. There is no native library here, so encrypting and decrypting fail (IllegalStateException); the SDK's
// callers catch that and send or apply nothing.
package com.renlarel.sdk.jni;

public class PayloadCipher {
    public static byte[] encrypt(byte[] data) {
        throw new IllegalStateException("native payload cipher is not available");
    }

    public static byte[] decrypt(byte[] data, String key) {
        throw new IllegalStateException("native payload cipher is not available");
    }
}
