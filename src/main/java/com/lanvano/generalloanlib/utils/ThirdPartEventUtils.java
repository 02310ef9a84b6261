/*
 * Sends analytics through static helpers to several sinks: JSON events queued by
 * AlmerixTrackJsonDataUtils, SensorsDataAPI tracks, MobclickAgent and HiAnalytics user and event
 * calls, and Sentry transactions. trackEventAll is the shared path: trackEvent and the object
 * variants turn their payload into an elementContent string, then the same event goes both to the
 * manual queue and to SensorsDataAPI. View-based helpers take the activity and fragment from the
 * view and queue a manual event, with a businessEvent field added by callback. JSONException is
 * caught and printed, and the SensorsDataAPI paths also pass it to AlmerixCrashReportUtils.
 */
package com.lanvano.generalloanlib.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.analytics.HiAnalytics;
import com.lanvano.generalloanlib.module.sentry.Action;
import com.lanvano.supertoolkit.customtools.EventParamsConfigurator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.selberio.statistics.ActivityHistoryHelper;
import com.selberio.statistics.AlmerixTrackDataUtils;
import com.selberio.statistics.AlmerixTrackJsonDataUtils;
import com.selberio.statistics.autotrack.DataPrivate;
import com.selberio.statistics.infrastructure.GsonManager;
import com.selberio.statistics.models.EventType;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartEventUtils {

    /**
     * These three constants are used only by trackWebPageView: the platform tag it adds and the
     * prefix of its event names.
     */
    private static final String platformKey = "platform";
    private static final String androidValue = "android";
    private static final String webPauseEvent = "ON_WEB_PAUSE";

    /**
     * 记录与界面元素关联的手动埋点事件
     *
     * @param eventName         事件名称
     * @param elementContent    元素内容
     * @param elementUserStatus 元素用户状态
     */
    public static void trackViewEvent(Context context, View view, String eventName,
            String elementContent,
            String elementUserStatus) {
        // Queues a manual event whose properties name the host activity class and the view's
        // fragment; the callback then writes businessEvent, equal to eventName, into the JSON the
        // queue builds.
        try {
            JSONObject originProperties = new JSONObject();
            originProperties.put("activity", DataPrivate.getActivityFromContext(context).getClass().getCanonicalName());
            originProperties.put("elementContent", elementContent);
            originProperties.put("elementUserStatus", elementUserStatus);
            originProperties.put("elementFragment", DataPrivate.getFragmentName(view));
            AlmerixTrackJsonDataUtils
                    .buildAndQueueEvent(EventType.MANUAL.value, eventName, originProperties,
                            properties -> attachBusinessEvent(eventName, properties));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 以 monitor 操作上报 Sentry 事务，状态为 OK
     */
    public static void reportMonitorWithAction(String tag, @Nullable Action<ISpan> action) {
        // The three monitor helpers fix the Sentry operation to "monitor"; only this one lets the
        // caller add data to the span before it finishes.
        reportSpan(tag, "monitor", action, SpanStatus.OK);
    }

    public static void reportMonitorOk(String tag) {
        reportSpan(tag, "monitor", null, SpanStatus.OK);
    }

    public static void reportMonitorSpan(String tag, SpanStatus status) {
        reportSpan(tag, "monitor", null, status);
    }

    /**
     * Same as reportSpan with no action, for callers that pick their own operation name.
     */
    public static void reportNamedSpan(String name, String op, SpanStatus status) {
        reportSpan(name, op, null, status);
    }

    /**
     * Each call starts a new transaction. The optional action gets the span before finish(status) is
     * called, so it can add data to the span first.
     */
    public static void reportSpan(String name, String op, @Nullable Action<ISpan> action,
            SpanStatus status) {
        // The transaction is started and finished within this one call, so it spans only the time
        // the action takes.
        ISpan span = Sentry.startTransaction(name, op);
        if (action != null) {
            action.perform(span);
        }
        span.finish(status);
    }

    /**
     * Sends eventName with empty content and an empty status to both the manual queue and
     * SensorsDataAPI.
     */
    public static void trackEvent(Context context, String eventName) {
        trackEventAll(context, eventName, "", "");
    }

    public static void trackEventAll(Context context, String eventName, String elementContent,
            String elementUserStatus) {
        // Both sinks get the same name, content and status but build their own property sets: the
        // queue adds the activity class, SensorsDataAPI adds fromPage.
        trackManualEvent(context, eventName, elementContent, elementUserStatus);
        trackSensorsEvent(context, eventName, elementContent, elementUserStatus);
    }

    private static void trackManualEvent(Context context, String eventName, String elementContent,
            String elementUserStatus) {
        try {
            JSONObject originProperties = new JSONObject();
            // The context may be null (trackObjectEvent passes null) and the activity lookup may
            // return null; in either case the activity key is left out instead of failing.
            if (context != null) {
                Activity activity = DataPrivate.getActivityFromContext(context);
                if (activity != null) {
                    originProperties
                            .put("activity", activity.getClass().getCanonicalName());
                }
            }
            originProperties.put("elementContent", elementContent);
            originProperties.put("elementUserStatus", elementUserStatus);
            // Unlike trackViewEvent, no fragment name is added, because there is no view on this
            // path.
            AlmerixTrackJsonDataUtils
                    .buildAndQueueEvent(EventType.MANUAL.value, eventName, originProperties,
                            properties -> attachBusinessEventField(eventName, properties));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * attachBusinessEventField and attachBusinessEvent write the same businessEvent key in the
     * same way.
     */
    private static void attachBusinessEventField(String eventName, JSONObject eventJson)
            throws JSONException {
        eventJson.put("businessEvent", eventName);
    }

    private static void attachBusinessEvent(String eventName, JSONObject eventJson)
            throws JSONException {
        eventJson.put("businessEvent", eventName);
    }

    /**
     * 通过神策数据上报事件
     *
     * @param eventName         事件名称
     * @param elementContent    元素内容
     * @param elementUserStatus 元素用户状态
     */
    private static void trackSensorsEvent(Context context, String eventName,
            String elementContent,
            String elementUserStatus) {
        // The context argument is not used here; fromPage is read from ActivityHistoryHelper when
        // the event is sent.
        try {
            JSONObject originProperties = new JSONObject();
            originProperties.put("elementContent", elementContent);
            originProperties.put("elementUserStatus", elementUserStatus);
            originProperties.put("fromPage", ActivityHistoryHelper.getInstance().getCurrentPageName());
            SensorsDataAPI.sharedInstance().track(eventName, originProperties);
        } catch (JSONException e) {
            // Failures are reported to AlmerixCrashReportUtils as well as printed, while the
            // manual-queue paths only print.
            AlmerixCrashReportUtils.reportException(e);
            e.printStackTrace();
        }
    }

    /**
     * With no context, the manual event carries no activity key.
     */
    public static void trackObjectEvent(String eventName, Object obj) {
        trackObjectEventWithContext(null, eventName, obj, "");
    }

    public static void trackObjectEventWithContext(Context context, String eventName, Object obj,
            String elementUserStatus) {
        // The object becomes elementContent as its Gson JSON text; Gson turns a null obj into the
        // string "null".
        String elementContent = GsonManager.getGson().toJson(obj);
        trackEventAll(context, eventName, elementContent, elementUserStatus);
    }

    public static void trackViewWithData(View view, String eventName, Object obj,
            String elementUserStatus) {
        String elementContent = GsonManager.getGson().toJson(obj);
        // The view supplies both the context for the activity lookup and the fragment name.
        trackViewEvent(view.getContext(), view, eventName, elementContent, elementUserStatus);
    }

    public static void trackViewClick(View view, String eventName) {
        trackViewEvent(view.getContext(), view, eventName, "", "");
    }

    /**
     * 记录方法调用及其数据
     */
    public static void trackJsBridgeCall(String eventName, String eventType, String parmas) {
        // Records a bridge call as one manual event whose elementContent is a JSON string holding
        // method (the eventType argument) and data (the raw parameter string).
        try {
            JSONObject originProperties = new JSONObject();

            JSONObject content = new JSONObject();
            content.put("method", eventType);
            content.put("data", parmas);

            // The nested object is stored as text, e.g. method a and data x give elementContent
            // {"method":"a","data":"x"} as a string.
            originProperties.put("elementContent", content.toString());

            // No callback is passed here, so this method adds no businessEvent field itself.
            AlmerixTrackJsonDataUtils
                    .trackEvent(EventType.MANUAL.value, eventName, originProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     * 记录h5页面浏览
     */
    public static void trackWebPageView(String urlString) {
        // Only non-empty URLs whose host passes YqdCommonUtils.isWhitelistedHost are tracked;
        // anything else returns silently.
        if (TextUtils.isEmpty(urlString) || !YqdCommonUtils.isWhitelistedHost(urlString)) {
            return;
        }
        try {
            Uri uri = Uri.parse(urlString);
            // The encoded path both names the page and forms the event name, so a URL with no path
            // is skipped.
            String path = uri.getEncodedPath();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            JSONObject js = new JSONObject();
            js.put("activity", path);
            // elementContent is added only when the URL has at least one query parameter.
            JSONObject queryParams = parseQueryParams(uri);
            if (queryParams != null) {
                js.put("elementContent", queryParams.toString());
            }
            js.put(platformKey, androidValue);

            // Example: path /loan/home gives event name ON_WEB_PAUSE:/loan/home, with activity
            // /loan/home and platform android.
            AlmerixTrackJsonDataUtils
                    .trackEvent(EventType.MANUAL.value, webPauseEvent + ":" + path, js);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static JSONObject parseQueryParams(Uri uri) throws JSONException {
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        JSONObject queryParams = null;
        // Returns null rather than an empty object when there is no query, which trackWebPageView
        // checks to leave out elementContent; for a repeated key, getQueryParameter yields only
        // the first value.
        if (queryParameterNames != null && !queryParameterNames.isEmpty()) {
            queryParams = new JSONObject();
            for (String key : queryParameterNames) {
                String value = uri.getQueryParameter(key);
                queryParams.put(key, value);
            }
        }
        return queryParams;
    }

    /**
     * 将 actionUrl 包装为 JSON 字符串
     */
    public static String buildActionUrlJson(String actionUrl) {
        // A null or empty actionUrl gives null rather than JSON.
        if (TextUtils.isEmpty(actionUrl)) {
            return null;
        }
        // The value is inserted as is into the template, e.g. abc gives {"actionUrl":"abc"}.
        return String.format("{\"actionUrl\":\"%s\"}", actionUrl);
    }

    public static void trackActivityStart(Activity activity, String name) {
        // Forwards to AlmerixTrackDataUtils' named resume tracking; trackActivityEnd is the
        // matching named pause call.
        AlmerixTrackDataUtils.trackPageOnResumeNamed(activity, name);
    }

    public static void trackActivityEnd(Activity activity, String name) {
        AlmerixTrackDataUtils.trackPageOnPauseNamed(activity, name);
    }

    /**
     * Sets the same user id in MobclickAgent and HiAnalytics; onUserSignOff clears both, passing
     * null to HiAnalytics.
     */
    public static void onUserSignIn(Context context, String userId) {
        MobclickAgent.onProfileSignIn(userId);
        HiAnalytics.getInstance(context).setUserId(userId);
    }

    public static void onUserSignOff(Context context) {
        MobclickAgent.onProfileSignOff();
        HiAnalytics.getInstance(context).setUserId(null);
    }

    /**
     * The three logUmeng helpers differ only in the MobclickAgent.onEvent overload: bare id, one
     * label, or a string map.
     */
    public static void logUmengEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void logUmengEventWithLabel(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void logUmengEventWithMap(Context context, String eventId,
            Map<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * 神策数据手动采集
     */
    public static void trackSensorsEventWithConfig(@NonNull String eventName,
            @Nullable String elementUserStatus, @Nullable EventParamsConfigurator configurator) {
        try {
            JSONObject originProperties = new JSONObject();
            // The configurator runs first, so elementUserStatus and fromPage, written after it,
            // replace any keys of the same name it set.
            if (configurator != null) {
                configurator.configure(originProperties);
            }
            // A null status is sent as an empty string, so the key is always present.
            originProperties.put("elementUserStatus", elementUserStatus == null ? "" : elementUserStatus);
            originProperties.put("fromPage", ActivityHistoryHelper.getInstance().getCurrentPageName());
            SensorsDataAPI.sharedInstance().track(eventName, originProperties);
        } catch (Exception e) {
            AlmerixCrashReportUtils.reportException(e);
            e.printStackTrace();
        }
    }

    /**
     * Same as trackSensorsEventWithConfig with a null status, which is then sent as an empty
     * string.
     */
    public static void trackSensorsEventDefault(@NonNull String eventName,
            @Nullable EventParamsConfigurator configurator) {
        trackSensorsEventWithConfig(eventName, null, configurator);
    }

}
