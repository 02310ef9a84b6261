/*
 * Forwards plain messages and throwables to Sentry as captured events, one static call each.
 */
package com.lanvano.generalloanlib.utils;

import io.sentry.Sentry;

public class AlmerixCrashReportUtils {
    /**
     * 上报记录
     */
    public static void reportMessage(String message) {
        Sentry.captureMessage(message);
    }

    public static void reportException( Throwable throwable) {
        Sentry.captureException(throwable);
    }
}
