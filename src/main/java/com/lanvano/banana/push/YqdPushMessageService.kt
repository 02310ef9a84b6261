/*
 * Receives JPush callbacks and turns them into app actions: custom messages become locally built
 * notifications, notification-permission checks are saved and reported to the server and
 * analytics, and registration ids are uploaded. onReceive injects apiHelper, userGlobal and
 * userSession before handing the intent to the SDK, and every callback depends on that order. For
 * a custom message, the extra JSON is parsed into PushMessageExtra and a channel is picked from
 * userGlobal.originalChannel. Only "MIXED" messages are posted, and their image is loaded
 * afterwards into the already-shown notification. Server calls use no-op callbacks, so their
 * results are ignored.
 */
package com.lanvano.banana.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.NotificationTarget
import com.google.gson.Gson
import com.lanvano.banana.R
import com.lanvano.banana.activities.BananaMainActivity
import com.lanvano.banana.infrastructure.BananaActivityLifecycleCallback
import com.lanvano.banana.infrastructure.BananaApplication
import com.lanvano.banana.infrastructure.YqdSharedPreferences
import com.lanvano.banana.models.PushMessageExtra
import com.lanvano.banana.models.UserGlobal
import com.lanvano.banana.modules.loan.YqdLoanResultActivity
import com.lanvano.banana.modules.route.SystemNotificationAction
import com.lanvano.banana.network.YqdApiInterface
import com.lanvano.generalloanlib.infrastructure.IUserSession
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.supertoolkit.customtools.SecurityUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper
import com.caldevio.android.bananalibrary.net.ICallBack

import io.sentry.SpanStatus

import javax.inject.Inject

class YqdPushMessageService : JPushMessageReceiver() {

    @Inject
    lateinit var apiHelper: IBananaRetrofitApiHelper<YqdApiInterface>

    @Inject
    lateinit var userGlobal: UserGlobal

    @Inject
    lateinit var userSession: IUserSession

    override fun onReceive(context: Context, intent: Intent) {
        // Fields are injected before the SDK's intent is turned into a callback, so every callback below can
        // use them (the receiver may be made before the application has started).
        BananaApplication.get(context).applicationComponent.injectPushService(this)
        super.onReceive(context, intent)
    }

    /**
     * 其他渠道创建推通道
     */
    private fun createChannelForOtherAppStore(notificationManager: NotificationManager?) {
        // For "ZEBRA_VIVO" no channel is created here. Every other store gets only the Promotion
        // channel, and only on API 26 and above, matching what getNotificationChannel returns for
        // them.
        if ("ZEBRA_VIVO" == userGlobal.originalChannel) {
            return
        }
        val yqdNotificationChannel = YqdNotificationChannels.Promotion
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(yqdNotificationChannel.channelId, yqdNotificationChannel.channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Only for "ZEBRA_VIVO" is the message's channelId honoured. Under it, "Order" maps to Order,
     * while null or unknown ids fall back to Promotion; every other store always gets Promotion.
     */
    private fun getNotificationChannel(channelId: String?): YqdNotificationChannels {
        if ("ZEBRA_VIVO" == userGlobal.originalChannel) {
            return when (channelId) {
                YqdNotificationChannels.Account.channelId -> YqdNotificationChannels.Account
                YqdNotificationChannels.Calendar.channelId -> YqdNotificationChannels.Calendar
                YqdNotificationChannels.Order.channelId -> YqdNotificationChannels.Order
                YqdNotificationChannels.Promotion.channelId -> YqdNotificationChannels.Promotion
                else -> YqdNotificationChannels.Promotion
            }
        }
        return YqdNotificationChannels.Promotion
    }

    private fun showCustomNotification(context: Context, message: CustomMessage) {
        // The safe cast allows a null manager: channel creation and posting are then skipped
        // without throwing.
        val notificationManager = context.getSystemService("notification") as? NotificationManager
        var pendingIntent: PendingIntent? = null

        // Unparseable extra JSON, or a null result, ends handling with no notification.
        val extra = try {
            Gson().fromJson(message.extra, PushMessageExtra::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        createChannelForOtherAppStore(notificationManager)
        val yqdNotificationChannels = getNotificationChannel(extra.channelId)
        // Message types other than "MIXED" are dropped without any notification.
        if ("MIXED" == extra.type) {
            val remoteViews = RemoteViews(context.packageName, R.layout.layout_push_mixed)
            remoteViews.setTextViewText(R.id.tv_title, extra.title)
            remoteViews.setTextViewText(R.id.tv_content, extra.content)
            // One id is shared by the intent extras, notify and the NotificationTarget, so the
            // later image load updates this same notification instead of posting a new one.
            val notificationId = PushId.nextId()
            try {
                // If the URI fails to parse or any step here throws, pendingIntent stays null and
                // the notification is still posted, just without a tap action.
                val intent = Intent.parseUri(extra.intent.url, Intent.URI_INTENT_SCHEME)
                intent.putExtra("pushMessageId", message.messageId)
                intent.putExtra("notificationId", notificationId)
                // The Sensors helper is given the same arguments before and after getActivity so
                // it can link the click intent to this PendingIntent.
                PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } catch (ignored: Exception) {
            }
            // The collapsed view uses the CustomMessage title and text; the expanded custom view
            // shows the extra's title and content.
            val build = NotificationCompat.Builder(context, yqdNotificationChannels.channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(message.title)
                .setContentText(message.message)
                .setCustomBigContentView(remoteViews)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            if (pendingIntent != null) {
                build.setContentIntent(pendingIntent)
            }
            val notification = build
                .build()
            // When Glide delivers the bitmap, this target sets it on iv_icon and re-notifies with
            // notificationId, so it must share the notification and id posted just below.
            val notificationTarget = NotificationTarget(context, remoteViews, R.id.iv_icon, notification, notificationId)
            if (notificationManager != null) {
                notificationManager.notify(notificationId, notification)
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification)
            }
            // Glide's into() must run on the main thread, and this callback is not guaranteed to
            // be on it, so the load is posted to the main looper.
            Handler(Looper.getMainLooper()).post {
                Glide.with(context.applicationContext)
                    .load(extra.imageUrl)
                    .asBitmap()
                    .into(notificationTarget)
            }
        }
    }

    private fun trackNotificationState(context: Context?, isEnableNotification: Boolean) {
        // The page-specific event depends on which activity is on top at the moment the check
        // arrives.
        val currentTopActivity = BananaActivityLifecycleCallback.getInstance().topActivity
        val trackProp = hashMapOf("pushsdk" to isEnableNotification.toString())
        // Home and loan-result pages each get their own event only when SystemNotificationAction
        // reports a matched settings flow. The generic permission event below is sent in every
        // case.
        if (SystemNotificationAction.notificationSettingsMatched) {
            when (currentTopActivity) {
                is BananaMainActivity -> {
                    ThirdPartEventUtils.trackObjectEventWithContext(context, "zebra_home_dialog_pushsdk", trackProp, null)
                }
                is YqdLoanResultActivity -> {
                    ThirdPartEventUtils.trackObjectEventWithContext(context, "zebra_trade_result_page_pushsdk", trackProp, null)
                }
                else -> Unit
            }
        }
        ThirdPartEventUtils.trackObjectEventWithContext(context, "zebra_log_jpush_permissions", trackProp, null)
    }

    /**
     * 拦截自定义 CustomMessage
     */
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        // Messages without a context or a payload are ignored after the SDK's own handling.
        super.onMessage(context, customMessage)
        if (context == null) {
            return
        }
        if (customMessage == null) {
            return
        }

        showCustomNotification(context, customMessage)
    }

    /**
     * 设备通知状态检测
     *
     * @param isOn true 为开启通知，false 为关闭通知
     */
    override fun onNotificationSettingsCheck(context: Context?, isOn: Boolean, source: Int) {
        val yqdSharedPreferences = YqdSharedPreferences
        val notificationEnable = yqdSharedPreferences.notificationEnable
        // openPush is called only when notifications are on and the user is logged in, and either
        // the saved flag is not "true" or source is 0. For example, saved "true", isOn true and
        // source 1 makes no call, but saved "false" with isOn true does.
        if ((notificationEnable.isEmpty() || !notificationEnable.toBoolean() || source == 0) && isOn && userSession.isLoggedIn) {
            apiHelper.getRetrofitApiHelper().openPush().subscribe(object : YqdObserver<YqdBaseResponse>(ICallBack.createNoOpCallBack()) {
                override fun onSuccess(result: YqdBaseResponse?) {
                    // nothing to do
                }
            })
        }
        // The new state is saved only after the check above, so that check compares against the
        // previous state.
        yqdSharedPreferences.notificationEnable = isOn.toString()
        trackNotificationState2Sensor(context, isOn)
        trackNotificationState(context, isOn)
    }

    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
        // A null or empty registration id reports an error span and uploads nothing. Otherwise the
        // device name and the registration id are sent to initPush, and context is assumed
        // non-null.
        if (!TextUtils.isEmpty(registrationId)) {
            ThirdPartEventUtils.reportMonitorSpan("zebra_get_jiguang_token_v2", SpanStatus.OK)
            val params = hashMapOf(
                "deviceToken" to SecurityUtils.getDeviceName(context!!),
                "clientId" to registrationId!!
            )
            apiHelper.getRetrofitApiHelper().initPush(params).subscribe(object : YqdObserver<YqdBaseResponse>(ICallBack.createNoOpCallBack()) {
                override fun onSuccess(result: YqdBaseResponse?) {
                    // nothing to do
                }
            })
        } else {
            ThirdPartEventUtils.reportMonitorSpan("zebra_get_jiguang_token_v2", SpanStatus.UNKNOWN_ERROR)
        }
    }

    private fun trackNotificationState2Sensor(context: Context?, isOn: Boolean) {
        // Sends the Sensors click event with result "1" when notifications are on and "0" when
        // they are off.
        ThirdPartEventUtils.trackSensorsEventDefault(
            "general_c3271_click",
            { json ->
                json.put("requirement_id", 231)
                json.put("track_sign", "ageneral.c3271.click.general_c3271_click")
                json.put("result", if (isOn) "1" else "0") // 状态：1 开、0 关
            }
        )
    }

}
