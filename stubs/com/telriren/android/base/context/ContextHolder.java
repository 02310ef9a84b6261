// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): the application the
// SDK runs in.
package com.telriren.android.base.context;

import android.app.ActivityThread;
import android.content.Context;

public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
