package com.caldevio.android.networklib.domain.utils;

import java.util.Map;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

/**
 * Sentry monitoring of the domain failover: spans for the timed steps, one finished transaction per
 * reported event with its fields as tags.
 */
public class DomainMonitorUtil {
    private static final String OPERATION = "dns.monitor";

    public static ISpan startSpan(String name) {
        return Sentry.startTransaction(name, OPERATION);
    }

    public static void reportEvent(String name, Map<String, String> data) {
        ISpan span = startSpan(name);
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                span.setTag(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        span.finish(SpanStatus.OK);
    }
}
