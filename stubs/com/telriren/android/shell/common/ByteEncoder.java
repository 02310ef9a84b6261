// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): bytes as lower-case
// hex text.
package com.telriren.android.shell.common;

public final class ByteEncoder {
    private ByteEncoder() {
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
