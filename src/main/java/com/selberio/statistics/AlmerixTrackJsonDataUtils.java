/*
 * Builds the JSON envelope for custom and element events and hands it to
 * AlmerixAnalyticsManager.queueJsonEvent. Every event gets eventType, componentId, eventParams,
 * eventTime and platformType. Unless history recording is FORBIDDEN, the params also gain the
 * previous page from ActivityHistoryHelper. Exceptions are printed and the event is dropped.
 */
package com.selberio.statistics;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selberio.statistics.interfaces.JSONObjectWrapper;
import com.selberio.statistics.models.ActivityHistoryRecordState;

import org.json.JSONException;
import org.json.JSONObject;

public class AlmerixTrackJsonDataUtils {
    private static JSONObject attachFromPage(@Nullable JSONObject eventParams) throws JSONException {
        ActivityHistoryRecordState state = ActivityHistoryHelper.getInstance().getRecordState();
        // FORBIDDEN returns the params untouched, possibly null; in every other state a caller's
        // object is modified in place.
        if (state == ActivityHistoryRecordState.FORBIDDEN) {
            return eventParams;
        }
        if (eventParams == null) {
            eventParams = new JSONObject();
        }
        String page = ActivityHistoryHelper.getInstance().getPreviousPage();
        if (state == ActivityHistoryRecordState.FROM_PAGE_FOR_CN) {
            eventParams.put("prePage", page);
        }
        // Nested form, for example {"fromPage": {"page": "Home"}}; FROM_PAGE_FOR_CN also gets the
        // flat prePage copy above.
        eventParams.put("fromPage", new JSONObject().put("page", page));
        return eventParams;
    }

    private static String joinIds(String elementId, String activity) {
        if (TextUtils.isEmpty(elementId) && TextUtils.isEmpty(activity)) {
            return "";
        }
        // Example: "btn_ok" and "Main" give "btn_ok:Main". If only one is empty, the colon stays,
        // as in ":Main".
        return elementId + ":" + activity;
    }

    /**
     * 简单埋点
     * @param eventType  必填字段，事件类型
     * @param componentId  example = 点击引导遮罩
     */
    public static void trackSimpleEvent(@NonNull String eventType, @NonNull String componentId) {
        try {
            trackEvent(eventType, componentId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param eventType          必填字段，事件类型
     * @param componentId        必填字段，组件标识
     * @param eventParams        接口自定义参数
     * @param jsonObjectWrapper 接口包装对象
     */
    public static void buildAndQueueEvent(@NonNull String eventType, @NonNull String componentId, @Nullable JSONObject eventParams, @Nullable JSONObjectWrapper<JSONObject> jsonObjectWrapper) {
        try {
            JSONObject origin = new JSONObject();
            origin.put("eventType", eventType);
            origin.put("componentId", componentId);
            origin.put("eventParams", attachFromPage(eventParams));
            origin.put("eventTime", System.currentTimeMillis());
            origin.put("platformType", "Android");
            // The wrapper runs last, so it can add or overwrite any of the standard fields.
            if (jsonObjectWrapper != null)
                jsonObjectWrapper.wrap(origin);
            AlmerixAnalyticsManager.getInstance().queueJsonEvent(origin);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param eventType  必填字段，事件类型
     * @param eventParams 接口自定义参数
     */
    static void trackElementEvent(@NonNull String eventType, @NonNull JSONObject eventParams) {
        try {
            // 组装字段
            String id = joinIds(eventParams.optString("elementId"), eventParams.optString("activity"));
            // An empty id means neither elementId nor activity was present, and nothing is queued.
            if(!TextUtils.isEmpty(id)){
                trackEvent(eventType, id, eventParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param eventType          必填字段，事件类型
     * @param componentId        必填字段，组件标识
     * @param eventParams        接口自定义参数
     */
    public static void trackEvent(@NonNull String eventType, @NonNull String componentId, @Nullable JSONObject eventParams) {
        buildAndQueueEvent(eventType, componentId, eventParams, null);
    }
}
