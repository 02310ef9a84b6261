// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): a collector task for
// the active network (not read: null).
package com.telriren.android.core.collector;

import android.net.ConnectivityManager;
import java.util.concurrent.Callable;

public class ActiveNetworkTask implements Callable<Object> {
    public ActiveNetworkTask(ConnectivityManager connectivityManager) {
    }

    @Override
    public Object call() {
        return null;
    }
}
