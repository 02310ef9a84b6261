/*
 * Declares the extra callbacks a browser plugin receives on top of the base plugin set: page,
 * HTTP, resource and SSL load errors, plus shouldInterceptRequest, which is given only the page
 * URL and resource URL and may return a response. Every argument uses the com.tencent.smtt SDK
 * types and is nullable, so implementations must handle null values.
 */
package tech.almerix.android.browser.extension.interfaces

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import tech.almerix.android.browser.interfaces.IFbBasePlugin

interface IFbPlugin : IFbBasePlugin {
    /** Alert： 避免在回调中做各种耗时操作 */
    fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?)

    /** Alert： 避免在回调中做各种耗时操作 */
    fun onReceivedHttpError(
        webView: WebView?,
        webResourceRequest: WebResourceRequest?,
        webResourceResponse: WebResourceResponse?
    )

    /** Alert： 避免在回调中做各种耗时操作 */
    fun onReceivedResourceError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    )

    /** Alert： 避免在回调中做各种耗时操作 */
    fun onReceivedSslError(view: WebView?, error: SslError?)

    /** Alert： 避免在回调中做各种耗时操作 */
    fun shouldInterceptRequest(pageUrl: String?, resourceUrl: String?): WebResourceResponse?
}
