/*
 * Serves page resources locally and reports WebView load errors. shouldInterceptRequest asks the
 * inherited resolveResource for a WebResource matching the page and resource URLs. A match becomes
 * a WebResourceResponse built from its MIME type, encoding, stream and extra headers. No match
 * returns null, leaving the WebView to load the resource itself. The four error callbacks each
 * build parameters for their kind of error and hand them to the inherited performance monitor.
 */
package tech.almerix.android.browser.extension

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import tech.almerix.android.browser.FbBasePlugin
import tech.almerix.android.browser.extension.interfaces.IFbPlugin
import tech.almerix.android.browser.extension.utils.WebViewErrorParamsCreateUtils
import tech.almerix.android.browser.models.WebResource

/**
 * 增加更多的逻辑injection
 */
internal class FbPlugin : FbBasePlugin(), IFbPlugin {

    override fun shouldInterceptRequest(
        pageUrl: String?,
        resourceUrl: String?
    ): WebResourceResponse? {
        // A null from resolveResource skips createResponse, so the request is not intercepted.
        return resolveResource(pageUrl, resourceUrl)?.let {
            // 返回本地文件
            createResponse(it)
        }
    }

    /**
     * 创建返回的response
     */
    private fun createResponse(resource: WebResource): WebResourceResponse {
        return WebResourceResponse(
            resource.mimeType,
            resource.encoding,
            resource.inputStream
        ).apply {
            // Sets the response headers to the resource's extraHeader exactly as given.
            this.responseHeaders = resource.extraHeader
        }
    }

    /**
     * 收到网络错误时的回调，上报错误信息
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Every error callback in this class only forwards to getPerformanceMonitor().onError.
        // The parameters are built by the matching WebViewErrorParamsCreateUtils creator, with
        // nullable arguments passed straight through.
        getPerformanceMonitor().onError(
            WebViewErrorParamsCreateUtils.createCommonErrorParams(view, errorCode, description, failingUrl)
        )
    }

    /**
     * 收到HTTP错误时的回调，上报错误信息
     */
    override fun onReceivedHttpError(webView: WebView?,
                                     webResourceRequest: WebResourceRequest?,
                                     webResourceResponse: WebResourceResponse?
    ) {
        // HTTP errors pass the request and response rather than a code and description.
        getPerformanceMonitor().onError(
            WebViewErrorParamsCreateUtils.createHttpErrorParams(webView, webResourceRequest, webResourceResponse)
        )
    }

    /**
     * 收到资源加载错误时的回调，上报错误信息
     */
    override fun onReceivedResourceError(view: WebView?,
                                         request: WebResourceRequest?,
                                         error: WebResourceError?
    ) {
        // Resource errors pass the failed request and the WebResourceError.
        getPerformanceMonitor().onError(
            WebViewErrorParamsCreateUtils.createResourceErrorParams(view, request, error)
        )
    }

    /**
     * 收到SSL错误时的回调，上报错误信息
     */
    override fun onReceivedSslError(view: WebView?, error: SslError?) {
        // SSL errors are reported with only the view and the SslError.
        getPerformanceMonitor().onError(
            WebViewErrorParamsCreateUtils.createSslErrorParams(view, error)
        )
    }
}
