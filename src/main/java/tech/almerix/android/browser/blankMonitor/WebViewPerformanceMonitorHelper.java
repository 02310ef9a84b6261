/*
 * Chooses the monitor implementation from the current hub's options: the timing monitor when
 * tracing is enabled, otherwise the no-op one, so callers never check tracing themselves.
 */
package tech.almerix.android.browser.blankMonitor;

import io.sentry.IHub;
import io.sentry.Sentry;
import io.sentry.SentryOptions;

public class WebViewPerformanceMonitorHelper {
    public static WebViewPerformanceMonitorInterface create() {
        IHub hub = Sentry.getCurrentHub();
        SentryOptions options = hub.getOptions();

        if (options.isTracingEnabled()) {
            return new WebViewPerformanceMonitor();
        } else {
            return new WebViewPerformanceMonitorNull();
        }
    }
}
