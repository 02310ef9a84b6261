/*
 * Wires four named JavaScript bridge calls from the web page to the liveness implementation, and
 * the names exist on the proxy only once handle() has run. startLivenessDetection passes the
 * page's data and callback through, getFacePlusPlusLivenessFiles passes just the data, and the
 * other two call their method with no arguments.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import com.github.lzyzsd.jsbridge.CallBackFunction
import com.lanvano.generalloanlib.module.web.jsbridge.JsBridgeHandlerInterface
import tech.almerix.android.browser.webview.BridgeWebViewProxy

class LivenessJsBridgeHandler(
    private val bridgeWebViewProxy: BridgeWebViewProxy,
    private val javaScriptImpl: LivenessJavaScriptImpl
) : JsBridgeHandlerInterface {
    override fun handle() {
        bridgeWebViewProxy.registerHandler("startLivenessDetection") { data, callBackFunction ->
            javaScriptImpl.startLivenessDetection(data, callBackFunction)
        }

        bridgeWebViewProxy.registerHandler("getLivenessResult") { data, callBackFunction ->
            javaScriptImpl.sendLivenessResult()
        }

        bridgeWebViewProxy.registerHandler("clearLivenessResult") { data, callBackFunction ->
            javaScriptImpl.clearLivenessStorage()
        }

        bridgeWebViewProxy.registerHandler("getFacePlusPlusLivenessFiles") { data, callBackFunction ->
            javaScriptImpl.sendFacePlusPlusFiles(data)
        }
    }
}
