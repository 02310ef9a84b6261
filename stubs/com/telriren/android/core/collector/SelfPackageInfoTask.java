// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): a collector task for
// the app's own package info (not read: null).
package com.telriren.android.core.collector;

import android.content.Context;
import java.util.concurrent.Callable;

public class SelfPackageInfoTask implements Callable<Object> {
    public SelfPackageInfoTask(Context context) {
    }

    @Override
    public Object call() {
        return null;
    }
}
