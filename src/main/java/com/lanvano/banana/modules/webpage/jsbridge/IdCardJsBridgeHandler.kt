/*
 * Connects a web page's JavaScript bridge to native id card features by binding message names to
 * methods of IdCardJavaScriptImpl. Calling handle registers all ten names on the web view proxy at
 * once, so it must run before the page sends any of them. Each handler passes the page's data
 * through unchanged, except getIdCardCache and deleteIdCardCache, which ignore it.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import com.github.lzyzsd.jsbridge.CallBackFunction
import com.lanvano.generalloanlib.module.web.jsbridge.JsBridgeHandlerInterface
import tech.almerix.android.browser.webview.BridgeWebViewProxy

/**
 * Holds no state of its own; both collaborators come from the caller.
 */
class IdCardJsBridgeHandler(
    private val bridgeWebViewProxy: BridgeWebViewProxy,
    private val javaScriptImpl: IdCardJavaScriptImpl
) : JsBridgeHandlerInterface {

    override fun handle() {
        bridgeWebViewProxy.registerHandler("onIdCardPageInit") { data, function ->
            javaScriptImpl.initPage(data)
        }

        bridgeWebViewProxy.registerHandler("scanIdCard") { data, _ ->
            javaScriptImpl.takeIdCard(data)
        }

        bridgeWebViewProxy.registerHandler("scanIdCardAndOcr") { data, _ ->
            javaScriptImpl.takeIdCardWithOcr(data)
        }

        bridgeWebViewProxy.registerHandler("takeOrPickPictureAndOcr") { data, _ ->
            javaScriptImpl.handlePictureRequest(data)
        }

        // The callback goes to uploadIdCardImageToQiniu, so the reply to the page comes from
        // there. Only this handler and setIdCardCache answer the page; the others never reply.
        bridgeWebViewProxy.registerHandler("uploadIdCardImageToQiniu") { data, cb: CallBackFunction ->
            javaScriptImpl.uploadIdCardImageToQiniu(data, cb)
        }

        // The V2 name goes to startIdCardDetect rather than takeIdCardWithOcr, so the two OCR scan
        // names run different methods.
        bridgeWebViewProxy.registerHandler("scanIdCardAndOcrV2") { data, _ ->
            javaScriptImpl.startIdCardDetect(data)
        }

        bridgeWebViewProxy.registerHandler("getIdCardCache") { _, _ ->
            javaScriptImpl.restoreCachedIdCards()
        }

        bridgeWebViewProxy.registerHandler("deleteIdCardCache") { _, _ ->
            javaScriptImpl.clearIdentityInfoCache()
        }

        // Replies to the page with the result as a string
        bridgeWebViewProxy.registerHandler("setIdCardCache") { data, cb: CallBackFunction ->
            cb.onCallBack(javaScriptImpl.storeIdCardCache(data).toString())
        }

        // Passes the page's data to setOcrProvider and sends no reply.
        bridgeWebViewProxy.registerHandler("setOcrProvider") { data, _ ->
            javaScriptImpl.setOcrProvider(data)
        }
    }
}
