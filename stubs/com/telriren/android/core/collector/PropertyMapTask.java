// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): a collector task for
// a set of system properties (none read: empty).
package com.telriren.android.core.collector;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class PropertyMapTask implements Callable<Object> {
    public PropertyMapTask(String[] keys) {
    }

    @Override
    public Object call() {
        return new HashMap<String, Object>();
    }
}
