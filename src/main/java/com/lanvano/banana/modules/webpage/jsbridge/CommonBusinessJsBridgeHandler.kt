/*
 * Registers named bridge handlers on the proxy so that calls from page script reach methods of
 * commonJavaScriptImpl, and a name is only answered once handle() has run. Each handler passes the
 * raw data string through, converting it in one case. Only four handlers (isGreenVersion,
 * getNotificationEnable, requestSystemPermission, setCalendarAlarm) hand the callback on, so the
 * rest never answer the page from here.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import com.lanvano.generalloanlib.module.web.jsbridge.JsBridgeHandlerInterface
import tech.almerix.android.browser.webview.BridgeWebViewProxy

/**
 * 向 WebView 注册业务相关的 JsBridge 方法
 */
open class CommonBusinessJsBridgeHandler(
    private val bridgeWebViewProxy: BridgeWebViewProxy,
    private val commonJavaScriptImpl: CommonBusinessJavaScriptImpl
) : JsBridgeHandlerInterface {

    /**
     * The class is open, so a subclass may override this; an override that skips super loses every
     * registration below.
     */
    override fun handle() {
        bridgeWebViewProxy.registerHandler("takeOrPickPicture") { data, function ->
            commonJavaScriptImpl.takeOrPickPicture(data)
        }
        bridgeWebViewProxy.registerHandler("setAuthToolbar") { data, function ->
            commonJavaScriptImpl.setAuthToolbar(data)
        }
        // The page's name onAuthStepFinish is routed to onAuthStepChanged, and the string is the
        // only link between the two sides.
        bridgeWebViewProxy.registerHandler("onAuthStepFinish") { data, function ->
            commonJavaScriptImpl.onAuthStepChanged(data)
        }
        bridgeWebViewProxy.registerHandler("showPrivacyDataNoticeDialog") { data, function ->
            commonJavaScriptImpl.showPrivacyNotice(data)
        }
        // Kotlin's toBoolean gives true only for the text "true" in any letter case, so "1", "yes"
        // or an empty payload all pass false.
        bridgeWebViewProxy.registerHandler("setBackButtonVisible") { data, function ->
            commonJavaScriptImpl.setBackButtonVisible(data.toBoolean())
        }
        bridgeWebViewProxy.registerHandler("setWebPageMark") { data, function ->
            commonJavaScriptImpl.setWebPageMark(data)
        }
        bridgeWebViewProxy.registerHandler("closeWebPageWithMarks") { data, function ->
            commonJavaScriptImpl.closeWebPageWithMarks(data)
        }
        // The payload is ignored, and every call sets up the contact-info menu again.
        bridgeWebViewProxy.registerHandler("setupContactInfoPageRightMenu") { data, function ->
            commonJavaScriptImpl.setupContactInfoPageRightMenu()
        }

        bridgeWebViewProxy.registerHandler("showMenuV2") { data, function ->
            commonJavaScriptImpl.setToolbarMenu(data)
        }
        bridgeWebViewProxy.registerHandler("continueCancelAccount") { data, function ->
            commonJavaScriptImpl.openCancelAccount(data)
        }
        bridgeWebViewProxy.registerHandler("onPageReady") { data, function ->
            commonJavaScriptImpl.ensureWebPageFragment(data)
        }
        // This handler ignores data, and the page can only get its answer through the callback
        // passed on here.
        bridgeWebViewProxy.registerHandler("isGreenVersion") { data, function ->
            commonJavaScriptImpl.replyIsGreenVersion(function)
        }
        //前端获取推送是否激活
        bridgeWebViewProxy.registerHandler("getNotificationEnable") { data, function ->
            commonJavaScriptImpl.queryNotificationEnabled(function)
        }
        //获取权限
        bridgeWebViewProxy.registerHandler("requestSystemPermission") { data, function ->
            commonJavaScriptImpl.requestSystemPermission(data, function)
        }

        bridgeWebViewProxy.registerHandler("setSubtitleWithHighlights") { data, function ->
            commonJavaScriptImpl.setWebSubtitle(data)
        }
        // Both the payload and the callback are passed on, so a result can be sent back to the
        // page.
        bridgeWebViewProxy.registerHandler("setCalendarAlarm") { data, function ->
            commonJavaScriptImpl.setCalendarAlarm(data,function)
        }
        // The page name refreshTopPage maps to refreshHomeAndMine, which gets the raw payload.
        bridgeWebViewProxy.registerHandler("refreshTopPage") { data, function ->
            commonJavaScriptImpl.refreshHomeAndMine(data)
        }
    }
}
