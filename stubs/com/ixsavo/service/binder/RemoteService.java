// Stand-in for the binder interface of a vendor device-id service the telriren SDK binds to (another app on a
// device; none here): asInterface finds no service (null).
package com.ixsavo.service.binder;

import android.os.IBinder;
import android.os.RemoteException;

public interface RemoteService {
    String getData() throws RemoteException;

    abstract class Stub {
        public static RemoteService asInterface(IBinder binder) {
            return null;
        }
    }
}
