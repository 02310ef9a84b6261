/*
 * Carries a short message back to a launching activity over LocalBroadcastManager. Before starting
 * another activity, the launcher registers a one-shot receiver, stored per launcher in a weak map.
 * The started activity then calls finishWithToast, which broadcasts the message and finishes. The
 * receiver shows the message as a toast on the launcher and unregisters itself. A second public
 * action carries messages meant for the main page.
 */
package com.lanvano.supertoolkit.widgets.customSnackBar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Snackbar帮助类，通过本地广播在Activity之间传递Toast消息。
 */
public final class SnackBarHelper {

    private static final String ACTION_SHOW_TOAST = "com.lanvano.intent.action.showToast";

    public static final String ACTION_SHOW_TOAST_ON_MAIN_PAGE = "com.lanvano.intent.action.showToastOnMainPage";

    public static final String EXTRA_MESSAGE = "message";

    /**
     * Weak keys let an entry go once its activity is collected. The value is the activity's latest
     * receiver, so a repeat registration can unregister the earlier one. Entries stay after a
     * receiver unregisters itself, so that receiver may be unregistered a second time later, which
     * LocalBroadcastManager ignores.
     */
    private static final Map<Activity, SnackBarReceiver> sToastReceivers = new WeakHashMap<>();


    /**
     * The broadcast is queued to the main thread, so receivers run after finish() has been
     * requested. An empty or null message skips the broadcast, but the activity still finishes.
     */
    public static void finishWithToast(Activity activity, String message) {
        if (!TextUtils.isEmpty(message)) {
            Intent intent = new Intent(ACTION_SHOW_TOAST);
            intent.putExtra(EXTRA_MESSAGE, message);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
        activity.finish();
    }

    /**
     * 广播一条在主页显示的Toast消息
     */
    public static void broadcastToastOnMainPage(Activity activity, String message) {
        // The main page listens for this action while it exists. Empty or null messages are not
        // sent.
        String showToast = ACTION_SHOW_TOAST_ON_MAIN_PAGE;
        if (!TextUtils.isEmpty(message)) {
            Intent intent = new Intent(showToast);
            intent.putExtra(EXTRA_MESSAGE, message);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
    }

    /**
     * 启动Activity前注册接收器，收到消息后在当前Activity显示并取消注册。
     */
    public static void startActivityWithToast(Activity activity, Intent intent) {
        // Registering first puts the receiver in place before the started activity can finish and
        // broadcast.
        registerToastReceiver(activity);
        activity.startActivity(intent);
    }

    /**
     * 启动Activity前注册接收器，收到消息后在当前Activity显示并取消注册。
     */
    public static void startActivityForResultWithToast(Activity activity, Intent intent, int requestCode) {
        registerToastReceiver(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    private static void registerToastReceiver(Activity activity) {
        // Each call registers a new one-shot receiver, replacing the one left by an earlier call
        // from the same activity. A single broadcast reaches every receiver that is still registered.
        IntentFilter intentFilter = new IntentFilter(ACTION_SHOW_TOAST);
        SnackBarReceiver showToastReceiver = new SnackBarReceiver(activity);
        SnackBarReceiver previousReceiver = sToastReceivers.put(activity, showToastReceiver);
        if (previousReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(previousReceiver);
        }
        LocalBroadcastManager.getInstance(activity).registerReceiver(showToastReceiver, intentFilter);
    }

    public static class SnackBarReceiver extends BroadcastReceiver {
        /**
         * Held weakly so that a receiver still waiting does not keep a destroyed launcher alive.
         */
        WeakReference<Activity> activityRef;

        public SnackBarReceiver(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Hands the broadcast to PushAutoTrackHelper before any handling of its own.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            Activity activity = activityRef.get();
            // The toast is dropped if the intent is null, or if the launcher was collected or is
            // finishing.
            if (intent != null && activity != null && !activity.isFinishing()) {
                String toastMessage = intent.getStringExtra(EXTRA_MESSAGE);
                if (!TextUtils.isEmpty(toastMessage)) {
                    BaseUtils.showToastNow(activity, toastMessage);
                }
            }
            // Unregisters on every delivery, whether a toast was shown or not, which makes each
            // receiver one-shot.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }
    }
}
