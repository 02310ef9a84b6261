/*
 * Drives sampling and provides the built-in uploader. While running and initialized, a
 * single-thread scheduler repeatedly asks the server for the sample config. A sampled answer sets
 * the queue interval and batch size, starts analytics and, the first time, flushes persisted
 * events; an unsampled answer stops the event manager. Each answer also carries the next polling
 * interval, and a change restarts the schedule. The inner uploader posts event batches
 * synchronously and reports failures through StatisticsThirdEventReporter. initialize must run
 * before start, or nothing is scheduled.
 */
package com.selberio.statistics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selberio.statistics.infrastructure.StatisticsConfig;
import com.selberio.statistics.models.SampledResponse;
import com.selberio.statistics.models.StatisticsBaseResponse;
import com.selberio.statistics.net.IStatisticsNetworkManager;
import com.selberio.statistics.net.IUploadAppEventCallback;
import com.selberio.statistics.net.StatisticsRetrofitApiHelper;
import com.selberio.statistics.utils.Logger;
import com.selberio.statistics.utils.SharedPreferenceUtils;
import com.selberio.statistics.utils.StatisticsThirdEventReporter;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class DefaultStatisticsManager {
    private Context context;
    private StatisticsRetrofitApiHelper apiHelper;
    private final IStatisticsNetworkManager networkManager;
    private Disposable requestDisposable;
    private ScheduledFuture scheduledFuture;
    private ScheduledExecutorService executor;
    private String sampleId;
    /**
     * Polling period in seconds; it stays at 90 until a sample response supplies another positive
     * value.
     */
    private int intervalSeconds = DEFAULT_INTERVAL_SECONDS;
    private boolean initialized;
    private boolean running;

    private static final int DEFAULT_INTERVAL_SECONDS = 90;

    /**
     * True until the first sampled response, which is the only sample response that triggers
     * flushPersistedEvents here.
     */
    private boolean awaitingFirstSample;

    //轮询任务
    private final Runnable uploadTask = () -> requestSampling();

    private DefaultStatisticsManager() {
        awaitingFirstSample = true;
        this.networkManager = new DefaultStatisticsNetworkManager();
    }

    public static DefaultStatisticsManager getInstance() {
        return DefaultStatisticsManagerHolder.instance;
    }

    private static class DefaultStatisticsManagerHolder {
        @SuppressLint("StaticFieldLeak")
        private static final DefaultStatisticsManager instance = new DefaultStatisticsManager();
    }

    /**
     * Also reached through AlmerixAnalytics.start on each sampled response; the null check on
     * scheduledFuture keeps that from adding a second schedule.
     */
    void start(){
        running = true;
        startScheduledUpload(0, intervalSeconds);
    }

    void stop(){
        running = false;
        stopScheduling();
    }

    private class DefaultStatisticsNetworkManager implements IStatisticsNetworkManager {

        /**
         * Time of the previous upload attempt; -1 means there has been none yet.
         */
        private long lastTimeMillis = -1;

        @Override
        public void uploadEvents(List<AppEvent> events, IUploadAppEventCallback callback) {
            logPollingInterval();

            // With no apiHelper, or with a null or empty batch, nothing is sent and the callback
            // is not invoked.
            if (apiHelper != null && events != null && !events.isEmpty()) {
                Call<StatisticsBaseResponse> call = apiHelper.getApi()
                        .postEvents(StatisticsConfig.appId, StatisticsConfig.country, StatisticsConfig.getCommonParams(), buildRequestBody(events));

                boolean isSuccess = false;
                try {
                    // Blocks the calling thread until the HTTP exchange ends; only a body whose
                    // isSuccess is true counts as success.
                    Response<StatisticsBaseResponse> response = call.execute();
                    if (response.body() != null && response.body().isSuccess()) {
                        isSuccess = true;
                    } else {
                        reportUploadError(response);
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                    HashMap<String, String> reportError = new HashMap<>();
                    reportError.put("upload_statistics_event_other_error", e.getMessage());
                    StatisticsThirdEventReporter.reportEventWithParams(context, "upload_statistics_event_error", reportError);
                    Logger.getInstance().error(e.getMessage());
                }
                if (callback != null) {
                    if (isSuccess) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure();
                    }
                }
            }
        }

        /**
         * Serializes each event's toJson into {"events": [...]} and sends it as application/json.
         */
        private RequestBody buildRequestBody(List<AppEvent> events) {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                for (AppEvent event : events) {
                    jsonArray.put(event.toJson());
                }
                jsonObject.put("events", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        }

        private void reportUploadError(Response<StatisticsBaseResponse> response) throws IOException {
            String reportText;
            // An HTTP success without a usable body is reported as an API error, split into
            // missing body, missing status, or status code and detail. Any other HTTP code is
            // reported as a network error with the code and the raw error body.
            if (response.isSuccessful()) {
                if (response.body() == null) {
                    reportText = "response is null";
                } else if (response.body().status == null) {
                    reportText = "api status is null";
                } else {
                    reportText = "code: " + response.body().status.code +
                            ", detail: " + response.body().status.detail;
                }
                HashMap<String, String> reportError = new HashMap<>();
                reportError.put("upload_statistics_event_api_error", reportText);
                StatisticsThirdEventReporter.reportEventWithParams(context, "upload_statistics_event_error", reportError);
            } else {
                reportText = "code: " + response.code() +
                        ", detail: " + ((response.errorBody() == null) ? "" : response.errorBody().string());

                HashMap<String, String> reportError = new HashMap<>();
                reportError.put("upload_statistics_event_network_error", reportText);
                StatisticsThirdEventReporter.reportEventWithParams(context, "upload_statistics_event_error", reportError);

            }
            Logger.getInstance().error(reportText);
        }

        private void logPollingInterval() {
            // The first call only records the time. Later calls log the gap rounded to whole
            // seconds; for example, 90,500 ms gives Math.round(90.5f) = 91.
            if (lastTimeMillis > 0) {
                long currentTimeMillis = System.currentTimeMillis();
                int intervalSeconds = Math.round((currentTimeMillis - lastTimeMillis) / 1000f);
                lastTimeMillis = currentTimeMillis;
                HashMap<String, String> reportError = new HashMap<>();
                reportError.put(String.valueOf(Build.VERSION.SDK_INT), String.valueOf(intervalSeconds));

                Logger.getInstance().debug("埋点轮询间隔为：" + intervalSeconds);
            } else {
                lastTimeMillis = System.currentTimeMillis();
            }
        }
    }

    //************************************
    // 采样逻辑开始
    //************************************

    private void onSampleResponse(Response<SampledResponse> response) throws Exception {
        // Null, bodiless or unsuccessful responses are ignored, leaving the sampling state and
        // interval unchanged.
        if (response == null || response.body() == null || !response.body().isSuccess()) {
            return;
        }
        applySampleResponse(response.body());
    }

    private void requestSampling() {
        // Before initialize, apiHelper is null and each polling tick does nothing.
        if (apiHelper != null) {
            requestDisposable = apiHelper.getApi()
                    .getSampleConfig(StatisticsConfig.channel, StatisticsConfig.country, StatisticsConfig.getCommonParams(), buildSampleParams())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(this::onSampleResponse, DefaultStatisticsManager::ignoreError);
        }
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    private HashMap<String, String> buildSampleParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sampleId", getSampleId());
        return params;
    }

    private String getSampleId() {
        // Loaded lazily from preferences, then cached in memory.
        if (TextUtils.isEmpty(sampleId)) {
            sampleId = SharedPreferenceUtils.getString(context, "localStorageKeySampleId", "");
        }
        return sampleId;
    }

    private void applySampleResponse(SampledResponse response) {
        // The id is stored on every valid response, sampled or not, and sent back with the next
        // request.
        saveSampleId(response.body.sampleId);
        if (response.body.sampled) {
            // Reaching start again here does not add a schedule, because a schedule already
            // exists.
            AlmerixAnalytics.setIntervalSeconds(response.body.intervalSeconds);
            AlmerixAnalytics.setMaxEventCount(response.body.threshold);
            AlmerixAnalytics.start();
            flushAwaitingEvents();
        } else {
            // Only the event manager stops; polling continues, so a later sampled answer can start
            // it again.
            AlmerixAnalyticsManager.getInstance().stop();
        }
        updateInterval(response.body.sampleIntervalSeconds);
    }

    private void saveSampleId(String sampleId) {
        // Writes to preferences only when the id differs from the cached one.
        if(TextUtils.isEmpty(this.sampleId) || !this.sampleId.equals(sampleId)){
            this.sampleId = sampleId;
            SharedPreferenceUtils.putString(context, "localStorageKeySampleId", sampleId);
        }
    }

    private void flushAwaitingEvents() {
        if(awaitingFirstSample){
            awaitingFirstSample = false;
            AlmerixAnalytics.flushPersistedEvents();
        }
    }

    void resumeUploading(){
        // Restarts polling with no initial delay, but only if start was called and stop has not
        // been called since.
        if(running){
            startScheduledUpload(0, intervalSeconds);
        }
    }

    void pauseUploading(){
        if(running){
            // Persisted events are flushed before the schedule is torn down.
            AlmerixAnalytics.flushPersistedEvents();
            stopScheduling();
        }
    }

    //************************************
    // 采样任务处理
    //************************************

    private void startScheduledUpload(int initialDelay, int intervalSeconds) {
        if (initialized && running) {
            // A new executor is created each time because stopScheduling shuts the previous one
            // down. A zero or negative interval schedules nothing.
            if (scheduledFuture == null && intervalSeconds > 0) {
                executor = Executors.newSingleThreadScheduledExecutor();
                scheduledFuture = executor.scheduleAtFixedRate(uploadTask, initialDelay, intervalSeconds, TimeUnit.SECONDS);
            }
        }
    }

    private void stopScheduling() {
        // The in-flight sample request is disposed first, then the periodic task is cancelled with
        // interruption, and finally the executor is shut down and dropped.
        cancelSampleRequest();
        cancelScheduledUpload();
        shutdownScheduler();
    }

    private void cancelSampleRequest() {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

    private void cancelScheduledUpload(){
        if(scheduledFuture != null){
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
    }

    private void shutdownScheduler() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    private void updateInterval(int newIntervalSeconds) {
        // Example: with a current interval of 90, a response of 0 keeps 90 and nothing restarts. A
        // response of 60 restarts polling with the first run after 60 seconds and then every 60.
        if(newIntervalSeconds <= 0){
            newIntervalSeconds = DEFAULT_INTERVAL_SECONDS;
        }
        if(intervalSeconds != newIntervalSeconds){
            stopScheduling();
            startScheduledUpload(newIntervalSeconds, newIntervalSeconds);
        }
        this.intervalSeconds = newIntervalSeconds;
    }

    public void initialize(@NonNull Context context){
        this.context = context.getApplicationContext();
        apiHelper = StatisticsRetrofitApiHelper.getInstance();
        //注册
        AlmerixAnalytics.registerNetworkManager(networkManager);
        // Initialization does not start polling by itself; start must follow.
        initialized = true;
    }
}
