// Stand-in for the codec library the drarato identity-card SDK uses (vendor code, not served):
// bytes as uppercase hex text.
package lib.core.codec.util;

public final class ByteUtil {
    private ByteUtil() {
    }

    public static String bytesToString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
