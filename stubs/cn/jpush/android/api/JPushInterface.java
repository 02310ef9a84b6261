// Stand-in for JPush (cn.jpush.android, push service, not served): a plain stand-in; no push connection is made,
// so no registration id and no messages arrive.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setDataInsightsEnable(Context context, boolean enable) {
    }

    public static void setGeofenceEnable(Context context, boolean enable) {
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
    }

    public static void reportNotificationOpened(Context context, String messageId) {
    }
}
