/*
 * Forwards analytics events from static calls to a single pluggable IThirdPartEventReporter kept
 * in a static field. Until setReporter installs an implementation, or after it is set back to
 * null, every report method returns without doing anything. Calls made before setup are therefore
 * dropped, not queued. Each report method passes its arguments straight to the matching interface
 * method without checking or changing them.
 */
package com.lanvano.supertoolkit.customtools;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class ThirdPartEventReporter {
    /**
     * Read by every report method and written only by setReporter. Access is not synchronized.
     */
    private static IThirdPartEventReporter reporter;
    public static void reportEvent(Context context, String eventId) {
        if (reporter != null) {
            reporter.onEvent(context, eventId);
        }
    }

    public static void reportEventWithLabel(Context context, String eventId, String label) {
        if (reporter != null) {
            reporter.onEventWithLabel(context, eventId, label);
        }
    }

    public static void reportEventWithParams(Context context, String eventId, HashMap<String, String> params) {
        if (reporter != null) {
            reporter.onEventWithParams(context, eventId, params);
        }
    }

    public static void reportPageEvent(Context context, String pageEvent) {
        if (reporter != null) {
            reporter.onPageEvent(context, pageEvent);
        }
    }

    public static void reportEventWithValue(Context context, String eventId,Object value) {
        if (reporter != null) {
            reporter.onEventWithValue(context, eventId, value);
        }
    }

    /**
     * 带有参数配置的事件上报
     * @param eventId 事件ID
     * @param configurator 事件参数配置者
     */
    public static void reportEventWithConfigurator(String eventId,@Nullable EventParamsConfigurator configurator) {
        // Unlike the other report methods this one takes no Context. A null configurator is passed
        // through as is.
        if (reporter != null) {
            reporter.onEventWithConfigurator(eventId,configurator);
        }
    }

    /**
     * 设置当前工程的reporter
     */
    public static void setReporter(IThirdPartEventReporter newReporter) {
        // Replaces any earlier reporter. Passing null turns reporting off for all later calls.
        reporter = newReporter;
    }



    /**
     * 通用事件上报模块，用来配置当前工程的事件上报模块的实现
     */
    public interface IThirdPartEventReporter {
        void onEvent(Context context, String eventId);
        void onPageEvent(Context context, String title);
        void onEventWithLabel(Context context, String eventId, String eventLabel);
        void onEventWithParams(Context context, String eventId, HashMap<String, String> params);
        void onEventWithValue(Context context, String eventId, Object value);
        void onEventWithConfigurator(String eventId, EventParamsConfigurator eventParamsConfigurator);
    }

}
