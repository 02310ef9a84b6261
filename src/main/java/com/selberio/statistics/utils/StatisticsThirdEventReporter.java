/*
 * Forwards page views, events and throwables to one statically held IEventReporter. Each static
 * method does nothing while no reporter is set, so calls made before setEventReporter are dropped,
 * not queued.
 */
package com.selberio.statistics.utils;

import android.content.Context;

import java.util.HashMap;

public class StatisticsThirdEventReporter {

    private static IEventReporter reporter;

    public static void reportPageView(Context context, String pageName) {
        if (reporter != null) {
            reporter.reportPageView(context, pageName);
        }
    }

    public static void reportEvent(Context context, String category, String action) {
        if (reporter != null) {
            reporter.reportEvent(context, category, action);
        }
    }

    public static void reportEventWithParams(Context context, String category, HashMap<String, String> params) {
        if (reporter != null) {
            reporter.reportEventWithParams(context, category, params);
        }
    }

    public static void reportThrowable(Throwable throwable) {
        if (reporter != null) {
            reporter.reportThrowable(throwable);
        }
    }

    public static void setEventReporter(IEventReporter reporter) {
        // Replaces any previous reporter, and passing null stops all forwarding.
        StatisticsThirdEventReporter.reporter = reporter;
    }

    /**
     * Contract a reporter implements. Each method receives the arguments of the static method of
     * the same name unchanged.
     */
    public interface IEventReporter {
        void reportPageView(Context context, String pageName);
        void reportEvent(Context context, String category, String action);
        void reportEventWithParams(Context context, String category, HashMap<String, String> params);
        void reportThrowable(Throwable throwable);
    }
}
