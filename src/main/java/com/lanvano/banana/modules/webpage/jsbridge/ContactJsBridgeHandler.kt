package com.lanvano.banana.modules.webpage.jsbridge

import com.lanvano.generalloanlib.module.web.jsbridge.JsBridgeHandlerInterface
import com.lanvano.generalloanlib.module.web.jsbridge.JsBridgeMethodConstants
import tech.almerix.android.browser.webview.BridgeWebViewProxy

/**
 * 向 WebView 注册通讯录与已安装应用相关的 JsBridge 方法。数据属于隐私，不记入埋点。
 */
class ContactJsBridgeHandler(
    private val bridgeWebViewProxy: BridgeWebViewProxy,
    private val javaScriptImpl: ContactJavaScriptImpl
) : JsBridgeHandlerInterface {

    override fun handle() {
        bridgeWebViewProxy.registerHandler(JsBridgeMethodConstants.GET_CONTACTS, false) { _, function ->
            javaScriptImpl.getContacts(false, function)
        }
        bridgeWebViewProxy.registerHandler(JsBridgeMethodConstants.GET_CONTACTS_V2, false) { _, function ->
            javaScriptImpl.getContacts(true, function)
        }
        bridgeWebViewProxy.registerHandler(JsBridgeMethodConstants.SELECT_CONTACT_V2, false) { _, function ->
            javaScriptImpl.selectContact(function)
        }
        bridgeWebViewProxy.registerHandler(JsBridgeMethodConstants.GET_INSTALLED_APP_INFO, false) { _, function ->
            javaScriptImpl.getInstalledAppInfo(function)
        }
    }
}
