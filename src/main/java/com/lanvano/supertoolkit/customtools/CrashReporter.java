package com.lanvano.supertoolkit.customtools;

import android.util.Log;

import io.sentry.Sentry;

/**
 * 非致命异常上报：写日志并交给 Sentry
 */
public final class CrashReporter {

    private static final String TAG = "CrashReporter";

    private CrashReporter() {
    }

    public static void report(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        Log.w(TAG, throwable);
        Sentry.captureException(throwable);
    }
}
