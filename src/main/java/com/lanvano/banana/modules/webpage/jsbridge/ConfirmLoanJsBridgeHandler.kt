/*
 * Registers three bridge names that let page scripts set, get and clear the stored confirm-loan
 * info through ConfirmLoanJavaScriptImpl. Only the get handler answers through its callback; the
 * set and clear handlers never call function, so the page gets no reply from them.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import com.lanvano.generalloanlib.module.web.jsbridge.JsBridgeHandlerInterface
import tech.almerix.android.browser.webview.BridgeWebViewProxy

class ConfirmLoanJsBridgeHandler(
    private val bridgeWebViewProxy: BridgeWebViewProxy,
    private val javaScriptImpl: ConfirmLoanJavaScriptImpl
) : JsBridgeHandlerInterface {


    override fun handle() {
        bridgeWebViewProxy.registerHandler("setWebConfirmLoanInfo") { data, function ->
            javaScriptImpl.setConfirmLoanInfo(data)
        }
        bridgeWebViewProxy.registerHandler("getWebConfirmLoanInfo") { data, function ->
            javaScriptImpl.getConfirmLoanInfo(function)
        }
        bridgeWebViewProxy.registerHandler("clearWebConfirmLoanInfo") { data, function ->
            javaScriptImpl.clearConfirmLoanInfo()
        }
    }
}
