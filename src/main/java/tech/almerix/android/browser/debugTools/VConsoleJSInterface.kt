/*
 * Forwards a JavaScript-callable ready signal to a Kotlin callback, ignoring both arguments.
 */
package tech.almerix.android.browser.debugTools

import android.webkit.JavascriptInterface

class VConsoleJSInterface(val onVConsoleReady: () -> Unit) {
    @JavascriptInterface
    fun preloadVConsoleReady(type: String, timestamp: String) {
        onVConsoleReady()
    }
}
