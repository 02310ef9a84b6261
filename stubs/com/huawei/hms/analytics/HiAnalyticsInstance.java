// Stand-in for Huawei HMS Analytics: the analytics instance. Plain stand-in: events are dropped.
package com.huawei.hms.analytics;

import android.os.Bundle;

public class HiAnalyticsInstance {
    HiAnalyticsInstance() {
    }

    public void onEvent(String eventId, Bundle params) {
    }

    public void setUserId(String userId) {
    }

    public void setAnalyticsEnabled(boolean enabled) {
    }

    public void setChannel(String channel) {
    }

    public void setPushTokenCollectionEnabled(boolean enabled) {
    }
}
