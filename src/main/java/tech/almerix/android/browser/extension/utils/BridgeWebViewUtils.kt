/*
 * Runs a script in a BridgeWebView without a result callback, and does nothing when the script is
 * null or empty.
 */
package tech.almerix.android.browser.extension.utils

import com.github.lzyzsd.jsbridge.BridgeWebView

object BridgeWebViewUtils {
    @JvmStatic
    fun evaluateJavascript(webView: BridgeWebView, script: String?) {
        if (script.isNullOrEmpty()) return
        webView.evaluateJavascript(script, null)
    }
}
