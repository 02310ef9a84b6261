// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): a collector task for
// the installer details (none read: empty).
package com.telriren.android.core.collector;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class InstallerMapTask implements Callable<Object> {
    public InstallerMapTask(String[] keys) {
    }

    @Override
    public Object call() {
        return new HashMap<String, String>();
    }
}
