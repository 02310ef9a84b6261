/*
 * Holds the event pipeline state. A three-value state decides whether events are accepted and
 * whether batches may be uploaded, and a persisted sequence counter numbers every accepted event.
 * Tracking methods build an AppEvent, dispatchEvent stamps it and adds it to AppEventQueue, and
 * uploadEvents fans each batch out to every registered IStatisticsNetworkManager. init must run
 * before tracking, since it creates the counter and registers the activity lifecycle tracker on
 * the Application.
 */
package com.selberio.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.selberio.statistics.autotrack.DataPrivate;
import com.selberio.statistics.net.IStatisticsNetworkManager;
import com.selberio.statistics.net.IUploadAppEventCallback;
import com.selberio.statistics.utils.Logger;
import com.selberio.statistics.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

final class AlmerixAnalyticsManager {
    private static final int STATE_STOPPED = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_PAUSED = 2;
    /**
     * STOPPED drops new events, PAUSED accepts and queues them but refuses uploads, and RUNNING
     * does both.
     */
    private int state = STATE_STOPPED;

    private final List<IStatisticsNetworkManager> networkManagers = new ArrayList<>();

    /**
     * 收集各个页面的活动走向
     */
    private ActivityLifecycleTracker lifecycleTracker;

    /**
     * 持有Application
     */
    private Context context;

    /**
     * 给事件编排序号
     */
    private AtomicInteger sequenceNumber;

    /**
     * Passed into AppEvent by the name-based track methods; it stays null until setAppId is
     * called.
     */
    private String appId;

    /**
     * 开启埋点
     */
    void start() {
        state = STATE_RUNNING;
        if (lifecycleTracker != null) {
            lifecycleTracker.start();
        }
    }


    public void registerNetworkManager(IStatisticsNetworkManager networkManager) {
        if (networkManager != null) {
            this.networkManagers.add(networkManager);
        }
        ensureNetworkManager();
    }

    private void ensureNetworkManager() {
        if (networkManagers.isEmpty()) {
            throw new RuntimeException("networkManager must not null");
        }
    }

    /**
     * 注销埋点服务
     */
    void stop() {
        // Set first, so events tracked from here on are dropped before the queue is stopped and
        // flushed.
        state = STATE_STOPPED;
        AppEventQueue.stop();
        flushEvents();
        if (lifecycleTracker != null) {
            lifecycleTracker.stop();
        }
    }

    /**
     * 初始化埋点
     *
     * @param context
     */
    void init(Context context) {
        // The application context is kept because registerLifecycleTracker casts it to Application
        // and this singleton outlives any Activity.
        this.context = context.getApplicationContext();
        registerLifecycleTracker();
        // Restores the counter stored by saveSequenceNumber, starting from 0 on first run.
        loadSequenceNumber();
    }

    /**
     * 记录事件
     *
     * @param eventName
     */
    void trackNamedEvent(String eventName) {
        try {
            AppEvent event = new AppEvent(appId, eventName);
            dispatchEvent(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void trackBundleEvent(String eventName, Bundle parameters) {
        try {
            AppEvent event = new AppEvent(appId, eventName, parameters);
            dispatchEvent(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加一条数据埋点统计
     *
     * @param eventName Key
     * @param value     具体值
     */
    void trackKeyValueEvent(String eventName, String value) {
        // The event name doubles as the only bundle key: trackKeyValueEvent("login", "ok")
        // dispatches "login" with {"login": "ok"}.
        Bundle parameters = new Bundle();
        parameters.putString(eventName, value);
        trackBundleEvent(eventName, parameters);
    }

    void queueJsonEvent(JSONObject appCrash) {
        try {
            AppEvent event = new AppEvent(appCrash);
            dispatchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as queueJsonEvent. Any exception, including one from dispatchEvent, is printed and
     * swallowed.
     */
    void trackJsonEvent(JSONObject data) {
        try {
            AppEvent event = new AppEvent(data);
            dispatchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void pause() {
        state = STATE_PAUSED;
        if (lifecycleTracker != null) {
            lifecycleTracker.start();
        }
    }

    void flushEvents() {
        AppEventQueue.flush();
    }

    void saveSequenceNumber() {
        // Stores the next number to hand out, under the same key that loadSequenceNumber reads.
        SharedPreferenceUtils.putInt(context, "statistics_lib_sequence_number", sequenceNumber.get());
    }

    void setAppId(String appId) {
        this.appId = appId;
    }

    Context getContext() {
        return context;
    }

    void uploadEvents(List<AppEvent> events, IUploadAppEventCallback callback) {
        // Copies the batch so every uploader iterates a snapshot that later changes to the
        // caller's list cannot affect.
        events = new ArrayList<>(events);
        // In the paused or stopped state, or with no uploader, nothing is sent and the callback
        // gets a single onFailure.
        if (state != STATE_RUNNING || networkManagers.isEmpty()) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }

        // Each uploader gets the same callback, so with several uploaders the callback may be
        // invoked once per uploader.
        for (IStatisticsNetworkManager item : networkManagers) {
            item.uploadEvents(events, callback);
        }

    }

    /**
     * 单例模式
     */
    private AlmerixAnalyticsManager() {
    }

    static AlmerixAnalyticsManager getInstance() {
        // The holder class is loaded on the first call, so JVM class initialization gives lazy,
        // thread-safe creation.
        return AlmerixAnalyticsManagerHolder.instance;
    }

    private static class AlmerixAnalyticsManagerHolder {
        private static final AlmerixAnalyticsManager instance = new AlmerixAnalyticsManager();
    }

    /**
     * 注册生命周期
     */
    private void registerLifecycleTracker() {
        // The guard keeps repeated init calls from registering the tracker more than once.
        if (lifecycleTracker == null) {
            lifecycleTracker = new ActivityLifecycleTracker();
            ((Application) context).registerActivityLifecycleCallbacks(lifecycleTracker);
        }
    }

    private void dispatchEvent(AppEvent event) {
        // Events dropped here are not numbered, so the counter only advances for queued events.
        if (state == STATE_STOPPED) {
            return;
        }

        event.setSequenceNumber(nextSequenceNumber());
        enqueueEvent(event);
    }


    private void loadSequenceNumber() {
        int seq = SharedPreferenceUtils.getInt(context, "statistics_lib_sequence_number", 0);
        sequenceNumber = new AtomicInteger(seq);
    }

    private void enqueueEvent(AppEvent event) {
        AppEventQueue.add(event);
        if (Logger.getInstance().isEnabled()) {
            // The JSON is built only when logging is enabled, and DataPrivate masks it before it
            // is printed.
            Logger.getInstance().json(DataPrivate.maskSensitiveData(event.toJson().toString()));
        }
    }

    private int nextSequenceNumber() {
        // Example: when the counter is at Integer.MAX_VALUE, the call returns MAX_VALUE and the
        // counter wraps to MIN_VALUE. It is then reset to 0, so ids stay non-negative and the next
        // one is 0.
        int id = sequenceNumber.getAndIncrement();
        if (id == Integer.MAX_VALUE) {
            sequenceNumber.set(0);
        }
        return id;
    }
}
