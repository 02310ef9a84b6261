package com.lanvano.banana.infrastructure;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvano.generalloanlib.commons.YqdActivityStartCountHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the activities of the process (in creation order), the resumed one and the number of
 * started ones, and tells listeners when the app becomes visible or goes to the background.
 * BananaApplication registers the single instance.
 */
public class BananaActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks,
        YqdActivityStartCountHolder {

    /**
     * Visibility of the app as a whole: visible while at least one activity is started.
     */
    public interface AppVisibilityListener {
        /** The first activity was started (startCount 0 -> 1). */
        default void onAppVisible(@Nullable Activity firstActivity) {
        }

        /** The app came back from the background (a 0 -> 1 start after a background). */
        default void onAppForeground(@Nullable Activity firstActivity) {
        }

        /** The last started activity stopped (startCount 1 -> 0). */
        default void onAppBackground(@Nullable Activity lastActivity) {
        }
    }

    private static final BananaActivityLifecycleCallback INSTANCE = new BananaActivityLifecycleCallback();

    private final List<Activity> runningActivities = new CopyOnWriteArrayList<>();
    private final List<AppVisibilityListener> visibilityListeners = new CopyOnWriteArrayList<>();
    private Activity currentActivity;
    private Class<?> resumedActivityClass;
    private int startCount;
    private boolean wasInBackground;

    public static BananaActivityLifecycleCallback getInstance() {
        return INSTANCE;
    }

    /** The most recently created activity that is still alive. */
    @Nullable
    public Activity getTopActivity() {
        int size = runningActivities.size();
        return size == 0 ? null : runningActivities.get(size - 1);
    }

    /** The activity most recently started or resumed. */
    @Nullable
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** The class of the activity in the resumed state, null when none is. */
    @Nullable
    public Class<?> getResumedActivityClass() {
        return resumedActivityClass;
    }

    public List<Activity> getRunningActivities() {
        return new ArrayList<>(runningActivities);
    }

    public int getActivityCount() {
        return runningActivities.size();
    }

    @Override
    public int getStartCount() {
        return startCount;
    }

    public void addVisibilityListener(AppVisibilityListener listener) {
        visibilityListeners.add(listener);
    }

    public void removeVisibilityListener(AppVisibilityListener listener) {
        visibilityListeners.remove(listener);
    }

    /** Finishes every activity of the app, the newest first. */
    public void exitApp() {
        for (int i = runningActivities.size() - 1; i >= 0; i--) {
            Activity activity = runningActivities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        runningActivities.add(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
        if (++startCount == 1) {
            for (AppVisibilityListener listener : visibilityListeners) {
                listener.onAppVisible(activity);
                if (wasInBackground) {
                    listener.onAppForeground(activity);
                }
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
        resumedActivityClass = activity.getClass();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (resumedActivityClass == activity.getClass()) {
            resumedActivityClass = null;
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (startCount > 0 && --startCount == 0) {
            wasInBackground = true;
            for (AppVisibilityListener listener : visibilityListeners) {
                listener.onAppBackground(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        runningActivities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = getTopActivity();
        }
    }
}
