/*
 * Picks the monitor: with Sentry tracing enabled it builds a tracing monitor from
 * GlobalConfig.sampleRate and the X5-core flag, otherwise a no-op monitor; sampleRate defaults to
 * 0.
 */
package com.lanvano.generalloanlib.module.web.performance;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import io.sentry.Sentry;

public class WebViewPerformanceMonitorHelper {

    public static class GlobalConfig {
        public static double sampleRate = 0;
    }

    public static WebViewPerformanceMonitorInterface create(Context context) {
        WebViewPerformanceMonitorInterface monitor;
        if (Sentry.getCurrentHub().getOptions().isTracingEnabled()) {
            monitor = new WebViewPerformanceMonitor(context, GlobalConfig.sampleRate, QbSdk.isX5Core());
        } else {
            monitor = new WebViewPerformanceMonitorNull();
        }
        return monitor;
    }
}
