// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): the binder interface of a vendor id
// service (another app; none here, so no service is found).
package cn.zenbedex.android.deviceinfo.provider;

import android.os.IBinder;

public interface IdService {
    abstract class Stub implements IdService {
        public abstract String getOaid();

        public abstract String getVaid();

        public abstract String getAaid();

        public abstract boolean isSupported();

        public static final class Proxy {
            private Proxy() {
            }

            public static Stub asInterface(IBinder binder) {
                return null;
            }
        }
    }
}
