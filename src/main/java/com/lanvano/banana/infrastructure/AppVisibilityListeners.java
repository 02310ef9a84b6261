/*
 * Declares static hooks for adding and removing an app-visibility listener tied to an activity;
 * the class keeps no state.
 */
package com.lanvano.banana.infrastructure;

import android.app.Activity;

public final class AppVisibilityListeners {

    public static void addVisibilityListener(BananaActivityLifecycleCallback.AppVisibilityListener listener, Activity activity) {
    }

    public static void removeVisibilityListener(BananaActivityLifecycleCallback.AppVisibilityListener listener, Activity activity) {
    }
}
