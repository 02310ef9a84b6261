/*
 * Builds analytics events as JSONObjects that share one envelope: a properties object, a
 * timestamp, a fixed project name, a random event id, a running index and an event name. The init
 * event resets the index to 0 and merges device and host parameters with the config map. The
 * update_config, complete and result events each pre-increment the same static index, so they are
 * meant to follow an init. Result events are skipped when the quality code repeats the last one. A
 * JSON failure is printed and turned into a null return, so callers must handle null.
 */
package com.renlarel.sdk.bo;

import android.content.Context;
import android.text.TextUtils;

import com.renlarel.finauthcardquality.bean.RenlaRelCardAttribute;
import com.renlarel.finauthcardquality.bean.RenlaRelCardDetectConfig;
import com.renlarel.finauthcardquality.bean.RenlaRelCardQualityResult;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter {

    /**
     * Holds the last quality code that reached the switch. Starting at -1 lets the first result
     * with any listed code produce an event.
     */
    private static int lastResultCode = -1;
    private static String project = "card_v5_sdk";
    /**
     * Shared counter for the index field. buildInitEvent sets it to 0 and every other builder
     * pre-increments it, so the events after an init get 1, 2, 3 and so on.
     */
    private static int eventIndex = -1;
    private static volatile boolean inProgress = false;

    private EventReporter() {

    }

    /**
     * Holder-class idiom: INSTANCE is created when InstanceHolder is first loaded, which happens
     * on the first call here.
     */
    public static EventReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static JSONObject buildInitEvent(Context context,
                                                 RenlaRelCardDetectConfig config,
                                                 String sceneId) {
        try {
            inProgress = false;
            eventIndex = 0;

            // Collector params go in first and the config params are put over them, so on a shared
            // key such as biz_token the config map's value wins.
            Map<String, Object> collectParams = new ParamCollector(context).collectParams();
            Map<String, Object> configParams = ConfigParams.buildConfigMap(config);

            // scene_id and bundleID are added to the config map before the merge, so they land in
            // the same flat properties object.
            configParams.put("scene_id", sceneId);
            configParams.put("bundleID", context.getPackageName());
            collectParams.putAll(configParams);

            JSONObject properties = new JSONObject(collectParams);
            JSONObject finalEvent = new JSONObject();
            finalEvent.put("properties", properties);
            finalEvent.put("time", System.currentTimeMillis());
            finalEvent.put("project", project);
            finalEvent.put("event_id", UUID.randomUUID().toString());
            finalEvent.put("index", eventIndex);
            finalEvent.put("event", "init");

            return finalEvent;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static JSONObject buildUpdateConfigEvent(RenlaRelCardDetectConfig config) {
        try {
            Map<String, Object> configMap = ConfigParams.buildConfigMap(config);

            JSONObject properties = new JSONObject(configMap);
            JSONObject doc = new JSONObject();
            doc.put("properties", properties);
            doc.put("time", System.currentTimeMillis());
            doc.put("project", project);
            doc.put("event_id", UUID.randomUUID().toString());
            // Pre-increment: after an init at index 0, this event gets 1.
            doc.put("index", ++eventIndex);
            doc.put("event", "update_config");

            return doc;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static JSONObject buildCompleteEvent() {
        try {
            JSONObject properties = new JSONObject();
            // The complete event carries only the biz token as a property.
            properties.put("biz_token", TokenParam.getBizToken());

            JSONObject doc = new JSONObject();
            doc.put("properties", properties);
            doc.put("time", System.currentTimeMillis());
            doc.put("project", project);
            doc.put("event_id", UUID.randomUUID().toString());
            doc.put("index", ++eventIndex);
            doc.put("event", "complete");

            return doc;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    static final class InstanceHolder {
        private static final EventReporter INSTANCE = new EventReporter();
    }

    /**
     * Returns null in two cases: the quality code equals the previous one, or the code has no case
     * in the switch. In both cases statusCode stays null or empty, and TextUtils.isEmpty catches
     * either. Only calls that return an event advance the index. For example, codes 2, 2, 0 give
     * "eventName:not_clear", then null, then "eventName:pass".
     */
    public final JSONObject buildResultEvent(String eventName, RenlaRelCardQualityResult result) {
        try {
            int qualityCode = result.getResultType().getErrorCode();
            String statusCode = "";

            // Only report when the result code differs from the last one
            if (lastResultCode == qualityCode) {
                statusCode = null;
            } else {
                // Stored before the switch, so a code with no label still becomes the new
                // baseline, and a later repeat of it is also suppressed.
                lastResultCode = qualityCode;

                switch (qualityCode) {
                    case 0: statusCode = "pass"; break;
                    case 1: statusCode = "not_idcard"; break;
                    case 2: statusCode = "not_clear"; break;
                    case 3: statusCode = "not_vertical"; break;
                    case 4: statusCode = "out_of_bound"; break;
                    case 5: statusCode = "has_highlight"; break;
                    case 6: statusCode = "has_shadow"; break;
                    case 7: statusCode = "has_occulude"; break;
                    case 8: statusCode = "low_brightness"; break;
                    case 9: statusCode = "high_brightness"; break;
                    case 10: statusCode = "not_back"; break;
                    case 11: statusCode = "not_front"; break;
                    case 20: statusCode = "invalid_param"; break;
                    case 30: statusCode = "init_error"; break;
                    case 1000: statusCode = "unknown_error"; break;
                }
            }

            if (TextUtils.isEmpty(statusCode)) {
                return null;
            }


            // cardAttribute, its card type and both rects must be non-null. Only JSONException is
            // caught, so a NullPointerException here escapes to the caller.
            RenlaRelCardAttribute cardAttribute = result.cardAttribute;

            Map<String, Object> propertiesMap = new HashMap<>();
            propertiesMap.put("biz_token", TokenParam.getBizToken());
            propertiesMap.put("card_credibility", cardAttribute.getCardCredibility());
            propertiesMap.put("in_bound_credibility", cardAttribute.getInCardBound());
            propertiesMap.put("in_card_bound", cardAttribute.getHasInCardBound());
            propertiesMap.put("card_calrity", cardAttribute.getCardClarity());
            propertiesMap.put("highlight_score", cardAttribute.getHighlightScore());
            propertiesMap.put("has_highlight", cardAttribute.getHasHighlight());
            propertiesMap.put("shadow_score", cardAttribute.getShadowScore());
            propertiesMap.put("has_shadow", cardAttribute.getHasShadow());
            propertiesMap.put("occlude_score", cardAttribute.getOccludeScore());
            propertiesMap.put("has_occlude", cardAttribute.getHasOcclude());
            propertiesMap.put("brightness", cardAttribute.getCardBrightness());
            // Card type is reported as its enum ordinal, so reordering that enum changes the
            // reported numbers.
            propertiesMap.put("card_type", cardAttribute.getCardType().ordinal());

            Map<String, Object> cardRect = new HashMap<>();
            Map<String, Integer> rectValues = new HashMap<>();
            rectValues.put("top", cardAttribute.getCardRect().top);
            rectValues.put("left", cardAttribute.getCardRect().left);
            rectValues.put("right", cardAttribute.getCardRect().right);
            rectValues.put("bottom", cardAttribute.getCardRect().bottom);
            cardRect.put("rect", rectValues);

            propertiesMap.put("card_rect", cardRect);

            // A fresh map is needed here, because reusing the first one would overwrite the values
            // already nested under card_rect.
            rectValues = new HashMap<>();

            Map<String, Object> portraitRect = new HashMap<>();
            rectValues.put("top", cardAttribute.getPortraitRect().top);
            rectValues.put("left", cardAttribute.getPortraitRect().left);
            rectValues.put("right", cardAttribute.getPortraitRect().right);
            rectValues.put("bottom", cardAttribute.getPortraitRect().bottom);
            portraitRect.put("rect", rectValues);
            propertiesMap.put("portrait_rect", portraitRect);

            JSONObject eventProperties = new JSONObject(propertiesMap);

            JSONObject event = new JSONObject();
            event.put("properties", eventProperties);
            event.put("time", System.currentTimeMillis());
            event.put("project", project);
            event.put("event_id", UUID.randomUUID().toString());
            event.put("index", ++eventIndex);
            // Joins the caller's prefix and the status label. For example, eventName "frame" with
            // code 6 gives "frame:has_shadow".
            event.put("event", eventName + ":" + statusCode);

            return event;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

}
