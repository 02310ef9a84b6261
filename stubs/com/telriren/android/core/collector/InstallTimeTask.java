// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): a collector task for
// the install time package info (not read: null).
package com.telriren.android.core.collector;

import android.content.Context;
import java.util.concurrent.Callable;

public class InstallTimeTask implements Callable<Object> {
    public InstallTimeTask(Context context) {
    }

    @Override
    public Object call() {
        return null;
    }
}
