/*
 * Registers named JavaScript bridge handlers on the web view proxy so page scripts can ask native
 * code for environment, device, channel and cache information, answering each through its
 * CallBackFunction. Most handlers forward to CommonJavaScriptImpl, either replying with its return
 * value or handing the callback on for it to answer. Two handlers depend on the host activity:
 * refreshCommonParameters waits in pendingTasks until attachHostActivity supplies one, and
 * getDeviceInfo answers "{}" when none is attached. Page calls only reach these handlers after
 * handle() has registered them.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import com.github.lzyzsd.jsbridge.CallBackFunction
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.module.web.jsbridge.JsBridgeHandlerInterface
import com.lanvano.generalloanlib.utils.DevUtil
import com.lanvano.generalloanlib.utils.DeviceInfoCollect
import tech.almerix.android.browser.webview.BridgeWebViewProxy

class CommonJsBridgeHandler(
    private val bridgeWebViewProxy: BridgeWebViewProxy,
    private val commonJavaScriptImpl: CommonJavaScriptImpl
) : JsBridgeHandlerInterface {

    /**
     * Holds refreshCommonParameters requests that arrived before a host activity was attached;
     * attachHostActivity runs them in insertion order and then empties the list.
     */
    private val pendingTasks = ArrayList<Runnable?>()
    /**
     * Stays null until attachHostActivity is called; it is read by getDeviceInfo and by each
     * refresh task when that task runs.
     */
    private var hostActivity: YqdCommonActivity? = null
    override fun handle() {
        bridgeWebViewProxy.registerHandler("getNativeEnvironmentInfo", false) { data: String?, function: CallBackFunction ->
            function.onCallBack(commonJavaScriptImpl.getCommonParams())
        }
        bridgeWebViewProxy.registerHandler("getNativeEnvironmentInfoV2", false) { data: String?, function: CallBackFunction ->
            function.onCallBack(commonJavaScriptImpl.getEnvironmentInfo())
        }
        bridgeWebViewProxy.registerHandler("getHashedUserId") { data, function ->
            commonJavaScriptImpl.getInviteCode(function)
        }
        bridgeWebViewProxy.registerHandler("getSwimLane") { data, function ->
            commonJavaScriptImpl.sendSwimLaneId(bridgeWebViewProxy.bridgeWebView.context!!, function)
        }
        bridgeWebViewProxy.registerHandler("isAppResourceCache") { data, function ->
            function.onCallBack(if (commonJavaScriptImpl.isLocalResourceUsed()) "true" else "false")
        }
        bridgeWebViewProxy.registerHandler("isAppHTMLCache") { data, function ->
            function.onCallBack(if (commonJavaScriptImpl.isHtmlResourceUsed()) "true" else "false")
        }
        bridgeWebViewProxy.registerHandler("getCommonParameters") { data, function ->
            commonJavaScriptImpl.getUserGroupType(function)
        }
        // Deferred until a host activity is attached
        bridgeWebViewProxy.registerHandler("refreshCommonParameters") { data, function ->
            val task = Runnable {
                // hostActivity is read when the task runs, not when it is created, so a queued
                // task sees the activity set by attachHostActivity instead of the null it was
                // queued under.
                commonJavaScriptImpl.refreshCommonParameters(hostActivity, function)
            }
            // When the task is deferred, the page's callback is held inside it and is answered
            // only after attachHostActivity runs the task.
            if (hostActivity != null) task.run() else pendingTasks.add(task)
        }
        bridgeWebViewProxy.registerHandler("getCurrentSdkType") { data, function ->
            function.onCallBack(commonJavaScriptImpl.getAppChannel())
        }
        bridgeWebViewProxy.registerHandler("getCurrentVersionCode") { data, function ->
            function.onCallBack(commonJavaScriptImpl.getVersionCode())
        }
        bridgeWebViewProxy.registerHandler("getBlackBox", false) { data, function ->
            function.onCallBack(commonJavaScriptImpl.getBlackBox())
        }
        bridgeWebViewProxy.registerHandler("getBlackBoxFromSdk", false) { data, function ->
            commonJavaScriptImpl.fetchBlackBox(function)
        }
        bridgeWebViewProxy.registerHandler("getNativeTerminalInfo", false) { data, function ->
            function.onCallBack(commonJavaScriptImpl.getEmptyValue())
        }
        bridgeWebViewProxy.registerHandler("getOAID") { data, function ->
            function.onCallBack(commonJavaScriptImpl.getOaid())
        }
        bridgeWebViewProxy.registerHandler("getDeviceInfo") { data, function ->
            hostActivity?.apply {
                val deviceInfoStr = gson?.toJson(DeviceInfoCollect.getInstance().toStringMap())
                function.onCallBack(deviceInfoStr ?: "{}")
            } ?: run {
                function.onCallBack("{}")
            }
        }
    }

    /**
     * Attaches the host activity and runs the tasks queued before it was available.
     */
    fun attachHostActivity(activity: YqdCommonActivity) {
        hostActivity = activity
        // Each task runs in its own try, so a failing refresh is reported through DevUtil and the
        // remaining queued tasks still run.
        pendingTasks.forEach {
            try {
                it?.run()
            } catch (e: Exception) {
                DevUtil.report(e)
            }
        }
        // Clearing after the loop keeps a later attachHostActivity call from running the same
        // tasks again.
        pendingTasks.clear()
    }

}
