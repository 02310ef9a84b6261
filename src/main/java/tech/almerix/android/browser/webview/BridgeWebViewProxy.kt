/*
 * Wraps a BridgeWebView so each JavaScript bridge handler registered through it is logged and
 * reported as an event on request and on response. registerHandler installs a wrapper that logs
 * and tracks the incoming data under FbManager's event name and then runs the caller's handler.
 * The handler's reply goes through handleResponse, which tracks it under the callback event name
 * before handing it to the bridge callback.
 */
package tech.almerix.android.browser.webview

import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.selberio.statistics.utils.Logger
import kotlin.jvm.JvmOverloads
import tech.almerix.android.browser.FbManager
import tech.almerix.android.browser.utils.FbThirdPartEventUtils

class BridgeWebViewProxy(val bridgeWebView: BridgeWebView) {

    private fun handleRequest(
        handlerName: String,
        handler: BridgeHandler,
        isTrackData: Boolean,
        s: String?,
        function: CallBackFunction
    ) {
        Logger.getInstance().log("method: $handlerName\ndata: $s")

        val eventName = FbManager.getJsBridgeEventName()

        // Requests are tracked only when an event name is set.
        eventName?.let {
            // With isTrackData false the event still fires, but with null data, so only the
            // handler name is recorded.
            val data = if (isTrackData) s else null
            FbThirdPartEventUtils.trackEvent(eventName, handlerName, data)
        }

        // function.onCallBack is reached only if the handler invokes this callback.
        handler.handler(s) { str ->
            handleResponse(handlerName, function, isTrackData, str)
        }
    }

    private fun handleResponse(
        handlerName: String,
        function: CallBackFunction,
        isTrackData: Boolean,
        s: String?
    ) {
        Logger.getInstance().log("method: $handlerName\ndata: $s")

        // Responses are tracked under the callback event name, while requests use the event name;
        // with no callback event name the response is passed back untracked.
        val callbackEventName = FbManager.getJsBridgeCallbackEventName()
        callbackEventName?.let {
            val data = if (isTrackData) s else null
            FbThirdPartEventUtils.trackEvent(callbackEventName, handlerName, data)
        }

        // This runs after the optional tracking, so the reply is delivered whether or not a
        // callback event name is set.
        function.onCallBack(s)
    }

    /**
     *  isTrackData : 是否统计数据，默认 true
     */
    @JvmOverloads
    fun registerHandler(handlerName: String, isTrackData: Boolean = true, handler: BridgeHandler) {
        bridgeWebView.registerHandler(handlerName) { s, function ->
            handleRequest(handlerName, handler, isTrackData, s, function)
        }
    }
}
