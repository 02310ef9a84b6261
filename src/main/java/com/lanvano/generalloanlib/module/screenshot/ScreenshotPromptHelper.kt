/*
 * On each screenshot event, reads a JSON list of prompt configs from shared preferences and
 * matches the screenshot URI case-insensitively against each config's regexes. Each matching
 * config may show an alert dialog and always sends a report to the server, including an orderId
 * query parameter when the URI has one. The shared dialogShowing flag blocks all handling while a
 * prompt is on screen. It is set right after the dialog is shown and cleared only by the dialog's
 * dismiss listener.
 */
package com.lanvano.generalloanlib.module.screenshot

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences
import com.lanvano.generalloanlib.models.ScreenshotPromptConfigVO
import com.lanvano.generalloanlib.models.ScreenshotPromptDialogConfigVO
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.network.IYqdCommonApi
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper
import com.caldevio.android.bananalibrary.net.ICallBack

/**
 * 提示截图弹窗逻辑封装和接口请求
 */
object ScreenshotPromptHelper {

    /**
     * Read by onScreenshot as a gate, set after show and reset in the dismiss listener.
     */
    private var dialogShowing = false

    /**
     * 每次截图时调用，判断截图链接是否匹配配置的正则
     */
    fun onScreenshot(
        activity: Activity,
        uri: String?,
        type: Int,
        commonApiHelper: IBananaRetrofitApiHelper<IYqdCommonApi>
    ) {
        // Only type 1 events with a non-empty URI are handled, and none while a prompt is visible.
        if (dialogShowing || uri.isNullOrEmpty() || type != 1) {
            return
        }
        val configJson = YqdCommonSharedPreferences.screenshotPromptConfig
        // The config is read and parsed again on every call; Gson returns null for a null stored
        // value, and the safe call below then skips everything.
        val configList: List<ScreenshotPromptConfigVO>? = Gson().fromJson(configJson, object : TypeToken<List<ScreenshotPromptConfigVO>>() {}.type)
        configList?.forEach { config ->
            val regexList = config.regexList
            if (regexList.isNullOrEmpty()) return@forEach
            val found = regexList.any { Regex(it, RegexOption.IGNORE_CASE).containsMatchIn(uri) }
            // The loop does not stop at the first match, so each matching config gets its own
            // dialog check and report.
            if (found) {
                // 弹窗提示
                config.dialogConfig?.let {
                    // Only the "ALERT_STYLE" type shows a dialog; other types still send the
                    // report below.
                    if (it.type == "ALERT_STYLE") showPromptDialog(activity, it)
                }
                // 记录截图日志
                sendScreenshotTriggeredRequest(uri, commonApiHelper)
            }
        }
    }

    private fun sendScreenshotTriggeredRequest(uri: String, apiHelper: IBananaRetrofitApiHelper<IYqdCommonApi>) {
        val params = hashMapOf<String, String?>("screenshotUrl" to uri)
        val id = extractOrderId(uri)
        if (id != null) {
            params["orderId"] = id
        }
        // The response is ignored through a no-op callback and an empty onSuccess.
        apiHelper.retrofitApiHelper.reportAppScreenshotTriggered(params)
            .subscribe(object : YqdObserver<YqdBaseResponse>(ICallBack.createNoOpCallBack()) {
                override fun onSuccess(result: YqdBaseResponse?) {}
            })
    }

    private fun extractOrderId(uri: String): String? = try {
        // getQueryParameter throws for non-hierarchical URIs such as "mailto:a"; any exception
        // yields null, so the report is still sent without an orderId.
        Uri.parse(uri).getQueryParameter("orderId")
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    //展示弹窗
    private fun showPromptDialog(activity: Activity, dialogConfig: ScreenshotPromptDialogConfigVO) {
        val info = dialogConfig.dialogInfo
        // Declared before the builder so the link resolver can dismiss the dialog; it stays null
        // until create() runs.
        var dialog: Dialog? = null

        YqdDialog.Builder(activity).apply {
            setId("dialog_screenshot_prompt")
            setTitle(info.title)
            setMessage(info.message)
            setMarkdownEnabled(true)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Tapping a markdown link navigates to it and then closes the prompt.
            setLinkResolver { _, link -> //link跳转
                UriHandler.navigate(activity, link).also { dialog?.dismiss() }
            }
            setOnDismissListener {
                dialogShowing = false
            }
            setPositiveButton(info.positiveButton) { _, _ ->
                UriHandler.navigate(activity, info.actionUrl)
                true
            }
            // An empty negative label removes the negative button entirely.
            if (TextUtils.isEmpty(info.pessimisticButton)) {
                setNegativeButton(null, null)
            } else {
                setNegativeButton(info.pessimisticButton) { _, _ ->
                    true
                }
            }
            dialog = create()
        }.also {
            // Show, track and flag in that order, after create() has assigned the dialog.
            dialog?.show()
            ThirdPartEventUtils.trackEvent(activity, "zebra_uv_dialog_screenshot_prompt_show")
            dialogShowing = true
        }
    }
}
