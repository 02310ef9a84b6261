/*
 * Wraps a BridgeWebView so that every handler registered through it is logged and tracked twice:
 * once when the page calls it, with the incoming data, and once when the handler answers, with the
 * reply, just before the reply goes back to the page.
 */
package com.lanvano.generalloanlib.module.web.jsbridge

import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.caldevio.android.bananalibrary.infrastructure.Logger
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils

class JsBridgeWebViewProxy(val bridgeWebView: BridgeWebView) {

    /**
     * With isTrackData false the tracker receives null instead of the payload, though the logger
     * still records it; the annotation gives Java callers an overload without that flag.
     */
    @JvmOverloads
    fun registerHandler(handlerName: String, isTrackData: Boolean = true, handler: BridgeHandler) {
        bridgeWebView.registerHandler(handlerName) { data, function ->
            dispatchRequest(handlerName, isTrackData, handler, data, function)
        }
    }

    private fun dispatchRequest(handlerName: String, isTrackData: Boolean, handler: BridgeHandler, data: String?, function: CallBackFunction) {
        Logger.getInstance().log("method: ${handlerName}\ndata: $data")
        ThirdPartEventUtils.trackJsBridgeCall("zebra_jsbridge", handlerName, if (isTrackData) data else null)
        handler.handler(data) {
            dispatchCallback(handlerName, isTrackData, function, it)
        }
    }

    private fun dispatchCallback(handlerName: String, isTrackData: Boolean, function: CallBackFunction, data: String?) {
        Logger.getInstance().log("method: ${handlerName}\ndata: $data")
        ThirdPartEventUtils.trackJsBridgeCall("zebra_jsbridge_callback", handlerName, if (isTrackData) data else null)
        function.onCallBack(data)
    }
}
