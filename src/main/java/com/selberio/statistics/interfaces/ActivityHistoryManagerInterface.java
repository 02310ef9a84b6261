package com.selberio.statistics.interfaces;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * 页面跳转历史
 */
public interface ActivityHistoryManagerInterface {
    void recordActivity(@NonNull Activity activity);

    @NonNull
    String getPreviousPageName();

    void addPageFromUri(@NonNull String uri);

    void addActivity(@NonNull Activity activity);
}
