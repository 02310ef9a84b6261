/*
 * Reports an NSR event through two channels. One is a sampled analytics event named tech_ plus the
 * event name, whose JSON gets each map entry. The other is a monitoring span tagged with each
 * entry as a string, plus an NSRAbType tag taken from NsrConfigCenter's debug flag.
 */
package com.lanvano.banana.modules.nsr;

import androidx.annotation.Nullable;

import com.lanvano.generalloanlib.utils.SensorsSampleRateUtil;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;

import io.sentry.ISpan;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import org.json.JSONObject;

class NSRUtils {
    private static void putMapToJson(Map map, JSONObject jsonObject) throws Exception {
        if (map == null || map.isEmpty()) {
            return;
        }
        Set<String> keys = map.keySet();
        for (String key : keys) {
            jsonObject.put(key, map.get(key));
        }
    }

    /**
     * Returns Unit so the lambda fits the Kotlin function type that runIfSampled takes.
     */
    private static Unit reportTechEvent(String eventName, Map map) {
        ThirdPartEventUtils.trackSensorsEventDefault("tech_" + eventName, jsonObject -> {
            putMapToJson(map, jsonObject);
        });
        return Unit.INSTANCE;
    }

    private static void setSpanTags(Map map, ISpan span) {
        if (map == null || map.isEmpty()) {
            return;
        }
        Set<String> keys = map.keySet();
        for (String key : keys) {
            // Concatenating with the empty string turns a null value into the text null instead of
            // failing.
            span.setTag(key, "" + map.get(key));
        }
        Boolean debugEnable = NsrConfigCenter.getInstance().getDebugEnable();
        // debugEnable true tags B, false tags A, and an unset flag tags NULL.
        if (debugEnable == null) {
            span.setTag("NSRAbType", "NULL");
        } else {
            span.setTag("NSRAbType", debugEnable ? "B" : "A");
        }
    }

    static void reportEventWithParams(String eventName, @Nullable Map<String, String> map) {
        // A non-null map gains isEnableNSR before both reports, so the caller's map is changed. A
        // null map sends no parameters and, because setSpanTags returns early, no NSRAbType tag
        // either.
        if (map != null) {
            map.put("isEnableNSR", "" + NsrConfigCenter.getInstance().isNsrPoolEnabled());
        }
        SensorsSampleRateUtil.runIfSampled(() -> reportTechEvent(eventName, map));
        ThirdPartEventUtils.reportMonitorWithAction(eventName, span -> setSpanTags(map, span));
    }

    public static void reportEvent(String eventName) {
        reportEventWithParams(eventName, null);
    }

}
