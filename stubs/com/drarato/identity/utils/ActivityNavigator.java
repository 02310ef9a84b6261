// Stand-in for a missing part of the drarato identity-card SDK (vendor code, not served): the SDK's
// open pages, so that closing the SDK finishes all of them.
package com.drarato.identity.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityNavigator {
    private static final ActivityNavigator NAVIGATOR = new ActivityNavigator();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityNavigator() {
    }

    public static ActivityNavigator navigator() {
        return NAVIGATOR;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeAll() {
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
