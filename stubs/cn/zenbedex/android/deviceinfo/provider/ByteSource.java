// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): the binder interface of a vendor
// identifier service (another app; none here, so no service is found).
package cn.zenbedex.android.deviceinfo.provider;

import android.os.IBinder;

public interface ByteSource {
    abstract class Stub implements ByteSource {
        public static ByteSource asInterface(IBinder binder) {
            return null;
        }

        public abstract static class Proxy implements ByteSource {
            public abstract String getIdentifier(String packageName, String signature, String name);
        }
    }
}
