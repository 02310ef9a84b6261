/*
 * Carries out actions that a hosted web page asks native code for, where each handler takes the
 * page's string or JSON argument and turns it into one native action. Most handlers parse their
 * argument with jsonSafeToObject and stop quietly when that yields null. After parsing, a handler
 * does one of three things: post EventBus events for other screens, pass the data to the hosting
 * YqdWebPageFragment or YqdWebPageActivity, or start native work such as permission requests,
 * calendar insertion or picture capture. Handlers given a CallBackFunction answer the page through
 * it, as plain text or Gson JSON. Picture results instead reach the page by evaluating script in
 * the web view.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.huawei.hms.analytics.HiAnalytics
import com.lanvano.banana.activities.YqdWebPageActivity
import com.lanvano.banana.models.AuthToolbarParams
import com.lanvano.banana.models.CalendarAlarmInfo
import com.lanvano.banana.models.CalendarInsertResult
import com.lanvano.banana.models.EventLiveSuccess
import com.lanvano.banana.models.EventRefreshHome
import com.lanvano.banana.models.EventRefreshMinePage
import com.lanvano.banana.models.EventRefreshUserInfo
import com.lanvano.banana.models.TakeOrPickPictureParams
import com.lanvano.banana.models.WebSubtitleData
import com.lanvano.banana.models.event.EventCloseWebPageWithMarks
import com.lanvano.banana.modules.homepage.account.BananaCancelAccountActivity
import com.lanvano.banana.modules.webpage.YqdWebPageFragment
import com.lanvano.banana.utilities.CalendarUtil
import com.lanvano.banana.utilities.TakeOrPickPicReturnBase64Helper
import com.lanvano.generalloanlib.models.JSRequestPermissionData
import com.lanvano.generalloanlib.models.JSRequestPermissionResult
import com.lanvano.generalloanlib.models.WebPageMenuConfig
import com.lanvano.generalloanlib.module.web.jsbridge.BaseJavaScriptImpl
import com.lanvano.generalloanlib.module.web.jsbridge.JsBridgeMethodConstants
import com.lanvano.generalloanlib.permission.PermissionsMapper
import com.lanvano.generalloanlib.permission.PrivacyDataNoticeDialogHelper
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.phonedatautils.PhoneContactsManager
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper
import com.selberio.statistics.AlmerixAnalytics
import org.greenrobot.eventbus.EventBus

class CommonBusinessJavaScriptImpl(fragment: YqdWebPageFragment) : BaseJavaScriptImpl(fragment) {
    /**
     * The helper is built once per bridge instance, so its result callbacks stay tied to this
     * fragment's web view. A picked or taken image goes to the page as base64, with a flag telling
     * which route produced it. If the web view lookup returns null, the result is dropped.
     */
    private val takeOrPickPictureHelper = TakeOrPickPicReturnBase64Helper(fragment, { base64, isPick ->
        fragment.getWebView()?.evaluateJavascript(JsBridgeMethodConstants.getPickPictureScript(base64, isPick), null)
    }, {
        // On failure the same page script runs with no image and the flag false, so the page gets
        // an empty answer instead of none.
        fragment.getWebView()?.evaluateJavascript(JsBridgeMethodConstants.getPickPictureScript(null, false), null)
    })

    /**
     * 通过给定标识点关闭网页
     * 参数为标识点
     */
    fun closeWebPageWithMarks(data: String?) {
        // The argument is a JSON array of mark strings. If it can't be parsed, nothing is posted;
        // otherwise all marks go out together in one event, in the array's order.
        jsonSafeToObject(data, Array<String>::class.java)?.let {
            EventBus.getDefault().post(EventCloseWebPageWithMarks(it.toList()))
        }
    }

    /**
     * 通知 Native 打开注销页
     */
    fun openCancelAccount(data: String?) {
        // The reason text is passed through unparsed as the cancelAccountReason extra, and it may
        // be null.
        val activity = fragment.commonActivity
        val intent = Intent(fragment.commonActivity, BananaCancelAccountActivity::class.java)
        intent.putExtra("cancelAccountReason", data)
        activity.startActivity(intent)
    }

    /**
     * 回传系统通知开关状态（大写的 TRUE / FALSE）
     */
    fun queryNotificationEnabled(callback: CallBackFunction) {
        // The boolean is turned into text and upper-cased, so the page receives "TRUE" or "FALSE"
        // rather than Kotlin's lowercase "true" or "false".
        val enable = NotificationManagerCompat.from(fragment.commonActivity).areNotificationsEnabled().toString().uppercase()
        callback.onCallBack(enable)
    }

    /**
     * 始终回传 "false"
     */
    fun replyIsGreenVersion(callback: CallBackFunction) {
        callback.onCallBack("false")
    }

    /**
     * 认证状态变更
     */
    fun onAuthStepChanged(step: String) {
        // The step arrives as a string code. Only the four codes below trigger anything; any other
        // value is ignored and the page gets no reply.
        when (step) {
            "-2" -> {
                // 活体成功
                EventBus.getDefault().post(EventLiveSuccess())
            }
            "-1" -> {
                // 刷新用户信息
                EventBus.getDefault().post(EventRefreshUserInfo())
            }
            "16777216", "524288" -> {
                // 认证结束
                AlmerixAnalytics.flushEvents()
                // 清除通讯录缓存
                PhoneContactsManager.getInstance().clearCache()
                // 认证结束回传华为分析事件
                HiAnalytics.getInstance(requireHostActivity()).onEvent("onAuthFinished", null)
            }
        }
    }

    /**
     * 校验当前 fragment 为 YqdWebPageFragment，否则抛出异常
     */
    fun ensureWebPageFragment(data: String?) {
        val webPageFragment = fragment as YqdWebPageFragment
    }

    /**
     * 刷新首页tab 数据。刷新我的tab 数据
     */
    fun refreshHomeAndMine(data: String?) {
        // A missing or unparsable argument falls back to EventRefreshHome(false). The home event
        // is posted before the mine-page event, and both are posted on every call.
        val event = jsonSafeToObject(data, EventRefreshHome::class.java) ?: EventRefreshHome(false)
        EventBus.getDefault().post(event)
        EventBus.getDefault().post(EventRefreshMinePage())
    }

    fun requestSystemPermission(data: String?, function: CallBackFunction) {
        // The parsed list is edited in place: "SMS" is removed first, and if nothing is left the
        // page gets "{}" at once, without any system prompt.
        jsonSafeToObject(data, JSRequestPermissionData::class.java)?.let {
            it.permissionList.remove("SMS")
            if (it.permissionList.isEmpty()) {
                function.onCallBack("{}")
                return
            }
            // Each remaining internal name is mapped to its system permission string, and the size
            // of this array is the total the reply waits for.
            val permissions = it.permissionList.map(PermissionsMapper::toSystemPermission).toTypedArray()
            fragment.permissionHelper.get().requestPermissions(fragment, object : PermissionHelper.CallBackArray {
                // processedCount adds up the permissions reported across all denied and granted
                // calls. For example, with three requested, a denied call reporting one and a
                // granted call reporting two reach 3 and trigger the reply.
                var processedCount = 0
                val result = JSRequestPermissionResult()

                fun notifyIfAllResolved() {
                    // The reply is sent only when every requested permission is accounted for. At
                    // that point the result is serialized, tracked, returned to the page, and the
                    // helper's callback array is cleared; until then, partial reports just build
                    // up in the result.
                    if (processedCount == permissions.size) {
                        val callbackJson = fragment.gson.toJson(result)
                        ThirdPartEventUtils.trackEventAll(fragment.commonActivity, "zebra_web_js_request_system_permissions_callback", callbackJson, null)
                        function.onCallBack(callbackJson)
                        fragment.permissionHelper.get().clearCallBackArray()
                    }
                }

                override fun denied(permission: Array<String>?) {
                    // A null array counts as zero and adds no names.
                    processedCount += permission?.size ?: 0
                    // System permission strings are mapped back to internal names before they go
                    // into the result the page receives.
                    result.denied.addAll(permission?.map(PermissionsMapper::toInternalName) ?: emptyList())
                    notifyIfAllResolved()
                }

                override fun granted(permission: Array<String>?) {
                    processedCount += permission?.size ?: 0
                    result.granted.addAll(permission?.map(PermissionsMapper::toInternalName) ?: emptyList())
                    notifyIfAllResolved()
                }
            }, *permissions)
        }
    }

    /**
     * 设置网页副标题
     */
    fun setWebSubtitle(data: String?) {
        // The subtitle is applied only when the host activity is a YqdWebPageActivity; otherwise
        // the parsed data is dropped.
        jsonSafeToObject(data, WebSubtitleData::class.java)?.let { webSubtitle ->
            fragment.commonActivity?.let {
                if (it is YqdWebPageActivity) {
                    it.setSubtitleData(webSubtitle)
                }
            }
        }
    }

    /**
     * 设置认证页标题栏
     */
    fun setAuthToolbar(data: String?) {
        // Only a YqdWebPageFragment receives the toolbar parameters; in any other case they are
        // dropped.
        jsonSafeToObject(data, AuthToolbarParams::class.java)?.let { toolbarData ->
            fragment.let {
                if (it is YqdWebPageFragment) {
                    it.setAuthToolbarParams(toolbarData)
                }
            }
        }
    }

    /**
     * H5-提供原生设置日历提醒能力
     */
    fun setCalendarAlarm(data: String?, callback: CallBackFunction?) {
        // If the data is invalid, the page gets no reply at all. Once it parses, the page receives
        // CalendarInsertResult JSON carrying true or false from the calendar callback, provided a
        // callback was given.
        jsonSafeToObject(data, CalendarAlarmInfo::class.java)?.let { calendarAlarm ->
            try {
                val context = fragment.commonActivity
                CalendarUtil.addEventWithAlarm(context, calendarAlarm, object : CalendarUtil.ICalendarCallback {
                    override fun onSuccess() {
                        callback?.onCallBack(fragment.gson.toJson(CalendarInsertResult(true)))
                    }

                    override fun onFailure() {
                        callback?.onCallBack(fragment.gson.toJson(CalendarInsertResult(false)))
                    }
                })
            } catch (e: Exception) {
                // An exception thrown while starting the insertion is reported as false, the same
                // as a failed insert.
                callback?.onCallBack(fragment.gson.toJson(CalendarInsertResult(false)))
            }
        }
    }


    /**
     * H5 设置标题栏菜单
     */
    fun setToolbarMenu(data: String?) {
        // The argument is a JSON array of menu configs. Only a YqdWebPageActivity host applies
        // them, as a list in the array's order.
        jsonSafeToObject(data, Array<WebPageMenuConfig>::class.java)?.let { menuConfigs ->
            fragment.commonActivity?.let {
                if (it is YqdWebPageActivity) {
                    it.setToolbarMenus(menuConfigs.toList())
                }
            }
        }
    }

    /**
     * 隐私保护指引
     */
    fun showPrivacyNotice(pageType: String) {
        // pageType is passed unchanged to the dialog helper together with the host activity.
        PrivacyDataNoticeDialogHelper.showPrivacyDataNoticeDialog(requireHostActivity(), pageType)
    }

    /**
     * 调用该方法时，需要调用选择图片或者拍照返回
     */
    fun takeOrPickPicture(data: String?) {
        jsonSafeToObject(data, TakeOrPickPictureParams::class.java)?.let {
            // The type is matched with exact, case-sensitive strings, so any value other than
            // "PICK_PICTURE" or "TAKE_PICTURE" does nothing. A missing isCompress is treated as
            // compress.
            if ("PICK_PICTURE" == it.type) {
                takeOrPickPictureHelper.pickImage(it.isCompress ?: true)
            } else if ("TAKE_PICTURE" == it.type) {
                takeOrPickPictureHelper.takePicture(it.isCompress ?: true)
            }
        }
    }

    fun setBackButtonVisible(visible: Boolean) {
        fragment.let {
            // Only a YqdWebPageFragment applies the flag, passing it on as the navigation button's
            // visibility.
            if (it is YqdWebPageFragment) {
                it.setNavigationVisible(visible)
            }
        }
    }

    /**
     * 设置关闭页面用的标识点
     */
    fun setWebPageMark(mark: String?) {
        // Only a YqdWebPageFragment stores the mark, and a null mark is passed on as it is.
        fragment.let {
            if (it is YqdWebPageFragment) {
                it.setClosingMark(mark)
            }
        }
    }

    /**
     * Shows the contact-info menu in the page's toolbar, from the activity's text prompt
     */
    fun setupContactInfoPageRightMenu() {
        // Only a YqdWebPageFragment shows the text prompt, and this call takes no data from the
        // page.
        fragment.let {
            if (it is YqdWebPageFragment) {
                it.showTextPrompt()
            }
        }
    }

    companion object {
        const val TOOLBAR_MENU_CLICKED_EVENT = "onToolbarMenuClicked"
    }
}
