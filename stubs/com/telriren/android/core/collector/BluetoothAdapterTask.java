// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): a collector task for
// the Bluetooth adapter (not read: null).
package com.telriren.android.core.collector;

import java.util.concurrent.Callable;

public class BluetoothAdapterTask implements Callable<Object> {
    public BluetoothAdapterTask() {
    }

    @Override
    public Object call() {
        return null;
    }
}
