/*
 * Receives pushes and deep links, forwards them, and always finishes in onCreate. onCreate builds
 * an app link from the pushData extra and falls back to the intent URI. If only this screen and
 * BananaLaunchActivity are running, it shows any /app operation recall and hands everything to
 * BananaLaunchActivity with its last flag true. Otherwise it brings the task to front, launches
 * the link from the current activity, and tracks the deep link as a resume; if that path throws,
 * the error is reported and BananaLaunchActivity is launched with the flag false.
 */
package com.lanvano.banana.activities

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.lanvano.banana.infrastructure.BananaActivityLifecycleCallback
import com.lanvano.banana.infrastructure.YqdBaseKtxActivity
import com.lanvano.banana.utilities.applink.AppLinkFactory
import com.lanvano.generalloanlib.module.recall.OperationRecall
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.supertoolkit.customtools.CrashReporter
import org.json.JSONObject

/**
 * 主要用于处理推送及deep link等外部唤起。
 */
class YqdSchemeHandlerActivity : YqdBaseKtxActivity() {

    /**
     * Only a URI whose path is exactly "/app" shows a recall; null and every other path are
     * ignored.
     */
    private fun handleOperationDeepLink(deepLink: Uri?) {
        if (deepLink == null) return
        if ("/app" == deepLink.path) {
            showOperationRecall(deepLink)
        }
    }

    private fun showOperationRecall(deepLink: Uri) {
        // Any previous instance is cleared before a new recall is shown with the title, content,
        // btnText and action query parameters; a missing parameter is passed as null.
        OperationRecall.clearInstance()
        OperationRecall.show(
            deepLink.getQueryParameter("title"),
            deepLink.getQueryParameter("content"),
            deepLink.getQueryParameter("btnText"),
            deepLink.getQueryParameter("action"))

    }

    /**
     * 如果运行中的Activity只有此Activity和BananaLaunchActivity（或没有任何Activity），则返回true，否则返回false
     */
    private fun isOnlySchemeOrLaunchRunning(): Boolean {
        // An empty list also returns true because the loop never runs; the first activity of any
        // other class ends the scan with false.
        val activities = BananaActivityLifecycleCallback.getInstance().runningActivities
        for (activity in activities) {
            if (YqdSchemeHandlerActivity::class.java.name != activity.javaClass.name
                && BananaLaunchActivity::class.java.name != activity.javaClass.name
            ) return false
        }
        return true
    }

    companion object {

        private fun fillDeepLinkProperties(
            isColdStart: Boolean,
            deepLink: String,
            templateId: String,
            jsonObject: JSONObject
        ) {

            // The escaped key keeps a literal dollar sign in the property name, and its value is
            // true whenever this is not a cold start.
            jsonObject.apply {
                put("requirement_id", 177)
                put("track_sign", "ageneral.result.AppStart_DeepLink.1836")
                put("\$resume_from_background", !isColdStart)
                put("deeplink", deepLink)
                put("template_id", templateId)
            }
        }
    }

    private fun trackDeepLink(uri: Uri?, isColdStart: Boolean) {
        try {
            // A null URI yields empty deeplink and template_id values instead of an exception.
            val deepLink = uri?.toString() ?: ""
            val templateId = uri?.getQueryParameter("template_id") ?: ""
            ThirdPartEventUtils.trackSensorsEventDefault("AppStart_DeepLink") { jsonObject ->
                fillDeepLinkProperties(
                    isColdStart,
                    deepLink,
                    templateId,
                    jsonObject
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // pushData是推送内容
        val pushData: String? = if (!TextUtils.isEmpty(intent.getStringExtra("pushData"))) {
            intent.getStringExtra("pushData")
        } else {
            null
        }
        // 优先使用推送数据，没有时再解析intent.data
        var appLinkData = AppLinkFactory.fromJson(pushData)
        // 当前有两种入口，一种是唤端deeplink入口，一种是push的入口，两种形式不同，需要分别转化为appLinkData
        if (appLinkData == null) {
            appLinkData = AppLinkFactory.fromUri(intent.data)
        }

        if (isOnlySchemeOrLaunchRunning()) {
            handleOperationDeepLink(intent.data)
            // When no pushData arrived but the URI produced a link, that link is serialized with
            // gson and passed as push data; otherwise the original pushData, possibly null, is
            // passed.
            BananaLaunchActivity.launch(
                this,
                if (TextUtils.isEmpty(pushData) && appLinkData != null) {
                    // pushData为空时，将appLinkData转换为JSON作为pushData
                    gson.toJson(appLinkData)
                } else {
                    pushData
                },
                intent.data, intent.getStringExtra("pushMessageId"),
                true
            )
        } else {
            // Any exception on this path, including one from launching the link, is reported and
            // replaced by a BananaLaunchActivity launch with its last flag false.
            try {
                val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME)
                // Followed from the app's screen brought to front, as this entry finishes at once.
                AppLinkFactory.create(appLinkData)?.launch(BananaActivityLifecycleCallback.getInstance().currentActivity ?: this)
                trackDeepLink(intent.data, false)
            } catch (e: Exception) {
                CrashReporter.report(e)
                BananaLaunchActivity.launch(this, pushData, intent.data, intent.getStringExtra("pushMessageId"), false)
            }
        }
        // 取消activity切换动画
        overridePendingTransition(0, 0)
        // Both branches reach this point, so the screen never stays open; the transition animation
        // is disabled just before.
        finish()
    }
}
