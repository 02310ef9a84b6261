// Stand-in for the binder interface of a vendor digest service the telriren SDK binds to (another app on a device;
// none here): asInterface finds no service (null).
package com.digest.service.binder;

import android.os.IBinder;
import android.os.RemoteException;

public interface DigestService {
    String getData() throws RemoteException;

    abstract class Stub {
        public static DigestService asInterface(IBinder binder) {
            return null;
        }
    }
}
