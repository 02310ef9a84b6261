// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): closes a stream quietly.
package cn.zenbedex.android.common.io;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
