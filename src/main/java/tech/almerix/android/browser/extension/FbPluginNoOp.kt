/*
 * Placeholder IFbPlugin in which every method shown does nothing. The lifecycle, page and error
 * callbacks have empty bodies. shouldInterceptRequest returns null, so each request goes to the
 * WebView's own loading, and both resource-use queries report false.
 */
package tech.almerix.android.browser.extension

import android.content.Context
import android.view.View
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import tech.almerix.android.browser.extension.interfaces.IFbPlugin

/**
 * 仅作为占位用
 */
internal class FbPluginNoOp : IFbPlugin {

    override fun onPageFinished(url: String?) {
        // do nothing
    }

    override fun init(context: Context, url: String?) {
        // do nothing
    }

    override fun shouldInterceptRequest(
        pageUrl: String?,
        resourceUrl: String?
    ): WebResourceResponse? {
        // Null means no response is supplied for any page or resource URL.
        return null
    }

    /**
     * Constant false, since this class never serves a local resource.
     */
    override fun isLocalResourceUsed(): Boolean =
        false

    /**
     * Constant false, since no HTML resource is served either.
     */
    override fun isHtmlResourceUsed(): Boolean =
        false

    /**
     * No flags are held, so there is nothing to reset.
     */
    override fun resetFlags() {
        // do nothing
    }

    override fun onDestroy() {
        // do nothing
    }

    override fun onPageStarted(url: String?) {
        // do nothing
    }

    override fun onPageData(url: String?, data: String?) {
        // do nothing
    }

    override fun onReceivedError(view: WebView?,
                                 errorCode: Int,
                                 description: String?,
                                 failingUrl: String?
    ) {
    }

    override fun onReceivedHttpError(
        webView: WebView?,
        webResourceRequest: WebResourceRequest?,
        webResourceResponse: WebResourceResponse?
    ) {
    }

    override fun onReceivedSslError(view: WebView?, error: SslError?) {
    }

    override fun onPageNavigate(url: String?) {
    }

    override fun onReceivedResourceError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
    }

    /**
     * The WebView is not kept, so later callbacks have no view to act on.
     */
    override fun attachWebView(webView: BridgeWebView?, url: String?) {

    }

    override fun onPageUpdated(webView: View, url: String?) {

    }
}
