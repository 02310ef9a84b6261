/*
 * Holds the shared reporting state: the parameter block sent with each batch, the session, a
 * background handler, and events waiting for a report URL. init fills the parameters from preset
 * values, saved preferences, the package and the device, then starts the handler thread. sendEvent
 * runs on that thread, merges any waiting events into one batch, posts it as JSON and logs the
 * result without retrying.
 */
package com.rensavex.report.wa;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.rensavex.base.LogTag;
import com.rensavex.base.SsLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class WBSAService {

    /**
     * Application context saved by the first successful init. resolveContext falls back to it for
     * a null context, and saveField writes preferences only once it is set.
     */
    public static Context appContext;

    public static final String logTag = "e";
    public WBSAParam params = new WBSAParam();
    public SessionState session = new SessionState();
    /**
     * Volatile because callers test it without a lock; a non-null handler marks the service as
     * initialized.
     */
    public volatile Handler handler;
    public volatile boolean enabled = true;

    /**
     * Events held while no report URL is set. The next send that finds a URL adds them after its
     * own event and clears this list.
     */
    public List<WBSAEvent> pendingEvents = new ArrayList<>();

    /**
     * Synchronized so that concurrent callers cannot both start a handler thread. The handler
     * check below catches a repeat call after a successful init.
     */
    public synchronized void init(Context context) {
        SsLog.debug(logTag, "Init WBAService!");
        if (this.handler != null) {
            SsLog.warn(logTag, "already has eventHandler,return!");
            return;
        }

        Context appContext = resolveContext(context);
        if (appContext == null) {
            SsLog.error(logTag, "context is null, unable to init wba sdk");
            return;
        }
        if (appContext.getApplicationContext() != null) {
            WBSAService.appContext = appContext.getApplicationContext();
        } else {
            WBSAService.appContext = appContext;
        }

        // Each of the following steps fills a parameter only when it is still empty, so values set
        // before init take priority over saved preferences.
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(this.params.getAppId(), Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(this.params.getSubAppId())) {
            String value = sharedPreferences.getString("subAppId", null);
            if (!TextUtils.isEmpty(value)) {
                this.params.setSubAppId(value);
            }
        }

        TextUtils.isEmpty(this.params.getOpenId());

        if (TextUtils.isEmpty(this.params.getAppBundleId())) {
            // Falls back from the saved appName to the openId, and then to the package name when
            // both are empty.
            String value = sharedPreferences.getString("appName", this.params.getOpenId());
            if (!TextUtils.isEmpty(value)) {
                this.params.setAppBundleId(value);
            } else {
                this.params.setAppBundleId(appContext.getPackageName());
            }
        }

        if (TextUtils.isEmpty(this.params.getAppVersion())) {
            String value = sharedPreferences.getString("appVersion", null);
            if (!TextUtils.isEmpty(value)) {
                this.params.setAppVersion(value);
            } else {
                String version;
                // The package version is cached; a missing versionName yields an empty string
                versionLookup:
                {
                    if (TextUtils.isEmpty(DeviceInfo.appVersion)) {
                        try {
                            if ((DeviceInfo.appVersion = appContext.getPackageManager()
                                    .getPackageInfo(appContext.getPackageName(), 0).versionName) == null) {
                                version = "";
                                break versionLookup;
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            SsLog.error(DeviceInfo.logTag, e.getMessage());
                        }
                    }
                    // Reached after a cache hit, a successful lookup, or a caught exception; after
                    // an exception, the cached field may still be empty or null.
                    version = DeviceInfo.appVersion;
                }
                this.params.setAppVersion(version);
            }
        }


        // Restores the value that ReportClient.saveField wrote under field1, unless a value is
        // already set in memory.
        if (TextUtils.isEmpty(this.params.field_y_1)) {
            String value = sharedPreferences.getString("field1", null);
            if (!TextUtils.isEmpty(value)) {
                this.params.field_y_1 = value;
            }
        }

        SessionState session = this.session;
        // Each init starts a new session: the first launch time and the session start both take
        // the current time, and the count resets to 1.
        synchronized (session) {
            long currentTimeMillis = System.currentTimeMillis();
            SsLog.debug(SessionState.logTag, "new life on first:" + currentTimeMillis);
            session.firstLaunchTime = currentTimeMillis;
            session.sessionCount = 1L;
            SsLog.debug(SessionState.logTag, "inn start new session.");
            long sessionStart;
            synchronized (session) {
                sessionStart = session.sessionStartTime = System.currentTimeMillis();
            }
            SsLog.debug(SessionState.logTag, "new session:" + sessionStart);
        }

        // 获取Device相关参数
        this.params.setMetricsOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        this.params.setMetricsDevice(Build.MODEL);
        TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String metrics_carrier = telephonyManager.getNetworkOperatorName();
        this.params.setMetricsCarrier(metrics_carrier);
        // Resolution is width by height in pixels; for example, 1080 and 2340 give 1080x2340.
        // Density is stored as decimal text, such as 2.75.
        int width = DeviceInfo.getDisplayMetrics(appContext).widthPixels;
        int height = DeviceInfo.getDisplayMetrics(appContext).heightPixels;
        float density = DeviceInfo.getDisplayMetrics(appContext).density;
        String metrics_resolution = width + "x" + height;
        this.params.setMetricsResolution(metrics_resolution);
        this.params.setMetricsDensity(String.valueOf(density));
        Locale locale = appContext.getResources().getConfiguration().locale;
        // Joins language and country with an underscore: en and US give en_US, and an empty
        // country gives en_.
        String metrics_locale = locale.getLanguage() + "_" + locale.getCountry();
        this.params.setMetricsLocale(metrics_locale);
        String timezone = null;
        try {
            TimeZone tz = TimeZone.getDefault();
            timezone = tz.getDisplayName(false, TimeZone.SHORT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.params.setTimezone(timezone);

        // 初始化消息队列
        HandlerThread thread = new HandlerThread("WBAService");
        thread.start();
        // The handler is published only after every parameter is set. Threads that see a non-null
        // handler therefore also see the filled parameter block.
        Handler handler = new Handler(thread.getLooper());
        this.handler = handler;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ReportWBSAEvents.getInstance();
                SsLog.debug(logTag, "Init WBAService success!");
            }
        });
    }

    public static Context resolveContext(Context context) {
        if (context != null) {
            return context.getApplicationContext() != null ? context.getApplicationContext() : context;
        } else {
            return appContext;
        }
    }

    public static void sendEvent(final WBSAService service, WBSAEvent event) {
        // With no report URL, the event is held back and nothing is sent. For example, three early
        // events wait until a later call finds a URL.
        if (TextUtils.isEmpty(LogTag.getReportUrl())) {
            service.pendingEvents.add(event);
            return;
        }

        ArrayList<WBSAEvent> allEvents = new ArrayList<>();
        allEvents.add(event);
        if (service.pendingEvents.size() > 0) {
            allEvents.addAll(service.pendingEvents);
            service.pendingEvents.clear();
        }
        ReportWBSAEvents.getInstance();
        WBSAParam params = service.params;
        try {
            String reportUrl = LogTag.getReportUrl();
            String app_id = params.app_id;
            String sub_app_id = params.sub_app_id;
            String wa_version = params.wa_version;
            String metrics_os = params.metrics_os;
            // The batch is set on the shared params object, so the whole parameter block, not just
            // the events, becomes the JSON body.
            params.batch = allEvents;
            StringBuilder builder = new StringBuilder();
            ReportWBSAEvents.jsonMapper.writeJson(builder, params);
            String body = builder.toString();
            // app_id, sub_app_id, wa_version and metrics_os travel both in the query string and,
            // through params, in the body.
            HttpURLConnection connection = (HttpURLConnection) new URL(reportUrl + "?app_id=" + app_id + "&sub_app_id="
                    + sub_app_id + "&wa_version=" + wa_version + "&metrics_os=" + metrics_os).openConnection();
            try {
                connection.setRequestMethod("POST");
            } catch (ProtocolException e) {
                // A rejected method is rethrown as an unchecked exception, so it skips the
                // IOException handler below and is caught by SendEventTask.
                throw new RuntimeException(e);
            }
            connection.setDoOutput(true);
            connection.setDoInput(true);
            ReportWBSAEvents.writeRequest(connection, body);
            connection.connect();
            String code;
            String msg;
            // Only an HTTP 200 whose parsed code is 10000 counts as success. Any other code, or a
            // non-200 status with its message, is logged as a failure, and the batch is not kept.
            if (connection.getResponseCode() == 200) {
                String responseBody = ReportWBSAEvents.readResponse(connection);
                ReportWBSAEvents.SendEventResponse response = ReportWBSAEvents.jsonMapper.fromJson(responseBody,
                        ReportWBSAEvents.SendEventResponse.class);
                if ("10000".equals(response.code)) {
                    SsLog.debug("ReportWBAEvents", "report success");
                    return;
                }
                code = response.code;
                msg = response.msg;
            } else {
                code = String.valueOf(connection.getResponseCode());
                msg = connection.getResponseMessage();
            }
            SsLog.debug("ReportWBAEvents", "report onFailed:," + code + "," + msg);
        } catch (IOException e) {
            SsLog.debug("ReportWBAEvents", "report onFailed:," + "-1" + "," + "request connection failed");
        }
    }
}
