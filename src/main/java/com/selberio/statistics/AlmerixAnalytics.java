/*
 * Static entry point that forwards configuration, lifecycle control and tracking calls to the
 * shared AlmerixAnalyticsManager, the event queue, the log uploader and the sampling poller in
 * DefaultStatisticsManager. The expected order is init with a Context, then initConfig, which
 * reads that saved Context, and then start. Events are accepted once the manager is out of the
 * stopped state, but they are uploaded only while it is running. Log calls skip the event queue
 * and go straight to the server.
 */
package com.selberio.statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.selberio.statistics.infrastructure.StatisticsConfig;
import com.selberio.statistics.models.ActivityHistoryRecordState;
import com.selberio.statistics.models.AppErrorLog;
import com.selberio.statistics.models.AppMetricsLog;
import com.selberio.statistics.models.LogType;
import com.selberio.statistics.models.PageEventType;
import com.selberio.statistics.net.IStatisticsNetworkManager;
import com.selberio.statistics.net.StatisticsRetrofitApiHelper;
import com.selberio.statistics.utils.Logger;
import com.selberio.statistics.utils.Utility;

import java.util.List;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class AlmerixAnalytics {
    /**
     * 间隔时长
     *
     * @param seconds
     */
    public static void setIntervalSeconds(int seconds) {
        AppEventQueue.setIntervalSeconds(seconds);
    }

    /**
     * 设置最大数量
     *
     * @param count
     */
    public static void setMaxEventCount(int count) {
        AppEventQueue.setMaxCount(count);
    }

    /**
     * 设置是否开启log
     *
     * @param isDebuggable
     */
    public static void setDebuggable(boolean isDebuggable) {
        Logger.getInstance().setDebuggable(isDebuggable);
    }

    /**
     * 注册埋点上传的管理类
     *
     * @param networkManager
     */
    public static void registerNetworkManager(IStatisticsNetworkManager networkManager) {
        // A null argument is ignored, but the manager then throws a RuntimeException if no
        // uploader has been registered yet. The same instance registered twice receives every
        // batch twice.
        manager.registerNetworkManager(networkManager);
    }

    /**
     * 注册埋点上传的管理类
     *
     * @param networkManager
     */
    @Deprecated
    public static void setNetworkManager(IStatisticsNetworkManager networkManager) {
        manager.registerNetworkManager(networkManager);
    }

    /**
     * 启动埋点轮询
     */
    public static void start() {
        // The event manager is switched to running first, then the sampling poller starts; the
        // poller only schedules anything once initConfig has run.
        manager.start();
        //开始轮询
        DefaultStatisticsManager.getInstance().start();
    }

    /**
     * 停止轮询
     */
    public static void stop() {
        // Stopping the manager first makes it drop new events and flush the queue before the
        // polling schedule is torn down.
        manager.stop();
        //停止轮询
        DefaultStatisticsManager.getInstance().stop();
    }

    /**
     * 暂停埋点
     */
    public static void pause() {
        // While paused, events are still accepted and numbered, but uploads are refused until
        // start is called again.
        manager.pause();
    }

    /**
     * 初始化埋点
     *
     * @param context
     */
    public static void init(Context context) {
        // Saved here because initConfig later hands this Context to DefaultStatisticsManager;
        // calling initConfig before init passes null there and fails when it asks for the
        // application context.
        AlmerixAnalytics.context = context;
        manager.init(context);
    }

    /**
     * 初始化配置
     * 1.检查所需参数
     * 2.创建上传埋点接口桥梁
     *
     * @param okHttpClient
     */
    public static void initConfig(OkHttpClient okHttpClient) {
        // Each required StatisticsConfig value must be set before this call, and checkNotNull is
        // given its own message for each missing value.
        Utility.checkNotNull(StatisticsConfig.baseUrl, "请配置域名");
        Utility.checkNotNull(StatisticsConfig.channel, "请配置获取配置参数的接口地址");
        Utility.checkNotNull(StatisticsConfig.appId, "请配置上传数据的接口地址");
        Utility.checkNotNull(StatisticsConfig.country, "请配置Country参数");
        StatisticsRetrofitApiHelper.getInstance().setOkHttpClient(okHttpClient);
        // Registers the built-in uploader, so the manager's uploader list is not empty once this
        // returns.
        DefaultStatisticsManager.getInstance().initialize(context);
    }

    /**
     * 上报错误日志
     *
     * @param errorLog
     */
    public static void logError(AppErrorLog errorLog) {
        // Logs go straight to the log endpoint tagged with the ERROR level, whatever the start,
        // pause or stop state.
        AlmerixLogManager.log(LogType.ERROR, errorLog);
    }


    public static void logErrors(List<AppErrorLog> requests) {
        AlmerixLogManager.logAll(LogType.ERROR, requests);
    }

    /**
     * 上报普通信息日志
     *
     * @param metricsLog
     */
    public static void logMetrics(AppMetricsLog metricsLog) {
        AlmerixLogManager.log(LogType.INFO, metricsLog);
    }

    public static void logMetricsList(List<AppMetricsLog> requests) {
        AlmerixLogManager.logAll(LogType.INFO, requests);
    }

    /**
     * 保存埋点
     *
     * @param event 埋点数据
     */
    public static void trackEvent(JSONObject event) {
        // Takes the same path as trackLegacyEvent: the object is wrapped in an AppEvent, numbered
        // and queued, or dropped while stopped.
        manager.trackJsonEvent(event);
    }

    public static void flushEvents() {
        manager.flushEvents();
    }

    public static void flushPersistedEvents() {
        // DefaultStatisticsManager also calls this on the first sampled response and when
        // uploading pauses.
        AppEventQueue.flushPersisted();
    }


    /******************************************** 以下是老的埋点，请勿使用 ***************************************/

    /**
     * 旧的应用崩溃
     *
     * @param appCrash
     */
    @Deprecated
    public static void trackLegacyEvent(JSONObject appCrash) {
        manager.queueJsonEvent(appCrash);
    }

    /**
     * 旧页面的统计
     *
     * @param activity
     */
    @Deprecated
    public static void trackPagePause(Activity activity) {
        AutoTrackHelper.trackPage(activity, PageEventType.ON_PAUSE);
    }

    /**
     * 旧页面的统计
     *
     * @param activity
     */
    @Deprecated
    public static void trackNamedPagePause(Activity activity, String pageName) {
        AutoTrackHelper.trackPage(activity, PageEventType.ON_PAUSE, pageName);
    }

    /**
     * 旧页面的统计
     *
     * @param activity
     */
    @Deprecated
    public static void trackPageResume(Activity activity) {
        AutoTrackHelper.trackPage(activity, PageEventType.ON_RESUME);
    }

    /**
     * 旧页面的统计
     *
     * @param activity
     */
    @Deprecated
    public static void trackNamedPageResume(Activity activity, String pageName) {
        AutoTrackHelper.trackPage(activity, PageEventType.ON_RESUME, pageName);
    }

    /**
     * 初始化埋点相关的Manager
     */
    private static AlmerixAnalyticsManager manager = AlmerixAnalyticsManager.getInstance();
    /**
     * 持有传入的Context
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void setActivityHistoryRecordState(ActivityHistoryRecordState state) {
        // Controls whether AlmerixTrackJsonDataUtils attaches the previous page to events.
        // FORBIDDEN adds nothing, and FROM_PAGE_FOR_CN adds an extra flat prePage field.
        ActivityHistoryHelper.getInstance().setRecordState(state);
    }
}
