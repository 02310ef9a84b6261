// Stand-in for JPush (cn.jpush.android, push service, not served): a plain stand-in with no push connection. As
// the SDK does, it hands its intents to the app's receiver (the manifest's receiver of ACTION_RECEIVER_MESSAGE,
// a JPushMessageReceiver): init registers the device, under a registration id kept from the first init; the
// custom messages and notification taps that the push service would bring come from deliver and
// deliverNotificationOpened (where a test or a person plays the push service).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class JPushInterface {
    public static final String ACTION_RECEIVER_MESSAGE = "cn.jpush.android.intent.RECEIVER_MESSAGE";
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** Which of the SDK's intents (ACTION_REGISTRATION_ID, ...) a RECEIVER_MESSAGE broadcast carries. */
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";

    private JPushInterface() {
    }

    public static void init(Context context) {
        SharedPreferences store = context.getSharedPreferences("cn.jpush.android", Context.MODE_PRIVATE);
        String registrationId = store.getString("registrationId", null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("registrationId", registrationId).apply();
        }
        send(context, new Intent().putExtra(EXTRA_KIND, ACTION_REGISTRATION_ID).putExtra(EXTRA_REGISTRATION_ID, registrationId));
    }

    /** A custom message the push service brought to this device. */
    public static void deliver(Context context, CustomMessage message) {
        send(context, new Intent().putExtra(EXTRA_KIND, ACTION_MESSAGE_RECEIVED).putExtra(EXTRA_MSG_ID, message.messageId)
                .putExtra(EXTRA_TITLE, message.title).putExtra(EXTRA_MESSAGE, message.message).putExtra(EXTRA_EXTRA, message.extra));
    }

    /** The user's tap on a notification of the push service. */
    public static void deliverNotificationOpened(Context context, String messageId) {
        send(context, new Intent().putExtra(EXTRA_KIND, ACTION_NOTIFICATION_OPENED).putExtra(EXTRA_MSG_ID, messageId));
    }

    private static void send(Context context, Intent intent) {
        context.sendBroadcast(intent.setAction(ACTION_RECEIVER_MESSAGE).setPackage(context.getPackageName()));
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
