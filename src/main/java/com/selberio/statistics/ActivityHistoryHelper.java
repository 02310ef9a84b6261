package com.selberio.statistics;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.selberio.statistics.history.AllowActivityHistoryManager;
import com.selberio.statistics.interfaces.ActivityHistoryManagerInterface;
import com.selberio.statistics.models.ActivityHistoryRecordState;

/**
 * 页面历史的入口：ActivityLifecycleTracker 在页面 onResume 时记录，路由带来的 spm 也记为一个页面。
 * FORBIDDEN 时不记录。
 */
public final class ActivityHistoryHelper {
    private final ActivityHistoryManagerInterface historyManager = new AllowActivityHistoryManager();
    private ActivityHistoryRecordState recordState = ActivityHistoryRecordState.FROM_PAGE;
    private boolean hasActivity;
    private String currentPageName = "";

    private ActivityHistoryHelper() {
    }

    public static ActivityHistoryHelper getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final ActivityHistoryHelper INSTANCE = new ActivityHistoryHelper();
    }

    public ActivityHistoryRecordState getRecordState() {
        return recordState;
    }

    public void setRecordState(ActivityHistoryRecordState state) {
        this.recordState = state;
    }

    /**
     * The first activity is appended as is, since recordActivity needs a page to compare with.
     */
    synchronized void recordActivity(@NonNull Activity activity) {
        currentPageName = activity.getClass().getCanonicalName();
        if (recordState == ActivityHistoryRecordState.FORBIDDEN) {
            return;
        }
        if (hasActivity) {
            historyManager.recordActivity(activity);
        } else {
            historyManager.addActivity(activity);
            hasActivity = true;
        }
    }

    /**
     * spm 格式为 "应用~页面名"
     */
    public synchronized void addSpm(@NonNull String spm) {
        if (recordState != ActivityHistoryRecordState.FORBIDDEN) {
            historyManager.addPageFromUri(spm);
        }
    }

    /**
     * 上一个页面名，不足两个页面时为空字符串
     */
    @NonNull
    public synchronized String getPreviousPage() {
        return historyManager.getPreviousPageName();
    }

    /**
     * 最近一次 onResume 的 Activity 类名
     */
    @NonNull
    public String getCurrentPageName() {
        return currentPageName;
    }
}
