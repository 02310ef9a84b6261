package com.selberio.statistics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selberio.statistics.annotation.TrackPage;

/**
 * 收集各个页面的活动走向：记录页面历史，上报页面事件（@TrackPage 的页面自行上报），
 * 应用回到前台时恢复采样轮询，退到后台时上传队列中的事件并暂停轮询。
 */
final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private boolean tracking;
    private int startedCount;

    void start() {
        tracking = true;
    }

    void stop() {
        tracking = false;
    }

    private boolean tracksPage(Activity activity) {
        return tracking && !activity.getClass().isAnnotationPresent(TrackPage.class);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (tracksPage(activity)) {
            AlmerixTrackDataUtils.trackPageOnCreate(activity);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (startedCount++ == 0) {
            DefaultStatisticsManager.getInstance().resumeUploading();
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        ActivityHistoryHelper.getInstance().recordActivity(activity);
        if (tracksPage(activity)) {
            AlmerixTrackDataUtils.trackPageOnResume(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (tracksPage(activity)) {
            AlmerixTrackDataUtils.trackPageOnPause(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            AlmerixAnalyticsManager.getInstance().flushEvents();
            DefaultStatisticsManager.getInstance().pauseUploading();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (tracksPage(activity)) {
            AlmerixTrackDataUtils.trackPageOnDestroy(activity);
        }
    }
}
