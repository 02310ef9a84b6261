/*
 * Serves intercepted web requests for a BridgeWebView from three local caches and forwards page
 * lifecycle events to a performance monitor. The host calls init with the starting URL, which
 * starts monitoring. It then calls attachWebView, which stores the view, sets up the debug console
 * and registers the page with the prefetch holder, and after that relays page callbacks.
 * resolveResource sends each request by its path to the cached-HTML, server-cache or assets
 * lookup. A hit sets a used flag, which onPageStarted clears, and finishes a cold-start span;
 * onDestroy calls abort on both spans. The lookup managers and the debug switch are read from
 * FbManager.
 */
package tech.almerix.android.browser

import android.content.Context
import android.net.Uri
import android.view.View
import com.github.lzyzsd.jsbridge.BridgeWebView
import io.sentry.Sentry
import tech.almerix.android.browser.blankMonitor.WebViewPerformanceMonitorHelper
import tech.almerix.android.browser.blankMonitor.WebViewPerformanceMonitorInterface
import tech.almerix.android.browser.debugTools.VConsoleJSInterface
import tech.almerix.android.browser.debugTools.VConsoleTools
import tech.almerix.android.browser.debugTools.VConsoleUtils
import tech.almerix.android.browser.localresource.AssetsWebResourceManager
import tech.almerix.android.browser.localresource.LocalHtmlResourceManager
import tech.almerix.android.browser.localresource.LocalWebResourceManager
import tech.almerix.android.browser.localresource.WebResourceColdStartSpanHelper
import tech.almerix.android.browser.models.WebResource
import tech.almerix.android.browser.prefetchApi.PrefetchApiManagerHolder
import java.io.IOException

open class FbBasePlugin {

    /**
     * Set by an assets or server-cache hit, while usedHtmlResource is set by a cached-HTML hit;
     * resetFlags clears both for each new page.
     */
    private var usedLocalResource = false
    private var usedHtmlResource = false

    // 当前加载的页面url
    private var baseUrl: String? = null
    /**
     * Replaced on each attachWebView and used as the key when the prefetch holder is told of URL
     * changes and released, while baseUrl keeps the URL given to init.
     */
    private var currentUrl: String? = null

    private var vConsoleTools: VConsoleTools? = null
    private var bridgeWebView: BridgeWebView? = null

    /**
     * Every lifecycle method forwards to this monitor; subclasses can swap it through
     * setPerformanceMonitor.
     */
    private var performanceMonitor: WebViewPerformanceMonitorInterface =
        WebViewPerformanceMonitorHelper.create()

    /**
     * Assets and server hits finish this span with the tag "local" or "server"; calls go through
     * ?., so a null helper just skips timing.
     */
    private var h5ColdStartSpanHelper: WebResourceColdStartSpanHelper? =
        WebResourceColdStartSpanHelper("cold_start_cache_h5", "cache")
    private var htmlColdStartSpanHelper: WebResourceColdStartSpanHelper? =
        WebResourceColdStartSpanHelper("cold_start_cache_html", "cache")

    /**
     * Runs only in debug mode with a view. check throws IllegalStateException when the asset root
     * lacks the preload script, and also when listing the assets fails, because runCatching turns
     * that into null and then false. The JS object named AndroidVConsole reports back to
     * vConsoleTools when the console is ready.
     */
    private fun initVConsole(bridgeWebView: BridgeWebView?) {
        if (!FbManager.isDebug() || bridgeWebView == null) {
            return
        }
        check(kotlin.runCatching {
            bridgeWebView.context.assets.list("")?.contains("vconsole-almerix-preload.min.js")
        }.getOrNull() ?: false) { "请参考接入文档在assets目录下添加vconsole-almerix-preload.min.js文件" }
        vConsoleTools = VConsoleTools(bridgeWebView)
        bridgeWebView.addJavascriptInterface(VConsoleJSInterface {
            vConsoleTools?.onVConsoleReady()
        }, "AndroidVConsole")
    }

    fun bindBridgeWebView(bridgeWebView: BridgeWebView) {}


    /**
     * Clearing the flags here makes isLocalResourceUsed and isHtmlResourceUsed describe only the
     * load that has just started.
     */
    fun onPageStarted(url: String?) {
        performanceMonitor.onPageInitStarted(url)
        resetFlags()
    }

    /**
     * The !! on bridgeWebView means attachWebView must have run before this, and the same holds
     * for onPageUpdated.
     */
    fun onPageFinished(url: String?) {
        VConsoleUtils.injectVConsole(bridgeWebView!!)
        performanceMonitor.onPageLoadFinished(url)
    }

    fun init(
        context: Context,
        url: String?
    ) {
        this.baseUrl = url
        this.currentUrl = url

        performanceMonitor.startMonitoring(context, url)
    }

    fun resetFlags() {
        usedLocalResource = false
        usedHtmlResource = false
    }

    /**
     * currentUrl is set before the prefetch holder is called, so the page is registered under the
     * URL passed here.
     */
    fun attachWebView(webView: BridgeWebView?, url: String?) {
        bridgeWebView = webView
        currentUrl = url
        initVConsole(webView)
        PrefetchApiManagerHolder.attachWebView(webView, currentUrl)
        performanceMonitor.onWebViewAttached(webView, url)
    }

    /**
     * The prefetch holder gets the stored currentUrl, while the monitor gets the url argument.
     */
    fun onPageUpdated(webView: View, url: String?) {
        VConsoleUtils.injectVConsole(bridgeWebView!!)
        PrefetchApiManagerHolder.onUrlChanged(currentUrl)
        performanceMonitor.onPageInitFinished(url)
    }

    /**
     * Releases prefetch state under the last attached URL, then stops the monitor and calls abort
     * on both cold-start spans.
     */
    fun onDestroy() {
        PrefetchApiManagerHolder.release(currentUrl)
        performanceMonitor.onDestroy()
        htmlColdStartSpanHelper?.abort()
        h5ColdStartSpanHelper?.abort()
    }

    /**
     * 从assets目录拦截
     */
    protected fun getLocalResource(pageUrl: String?, resourceUrl: String?): WebResource? {
        // In debug mode, a missing manager throws IllegalStateException. Otherwise, a null
        // manager just makes this return null.
        if (FbManager.isDebug()) {
            checkNotNull(FbManager.getAssetsWebResourceManager()) {
                "请先调用FbSdk.init()方法"
            }
        }

        var localResource: WebResource? = null

        // The TBS browser flag and the debug console tools are handed to the manager on every
        // lookup; `is WebResource` below acts as a non-null test.
        FbManager.getAssetsWebResourceManager()?.let { manager ->
            localResource = manager.interceptRequest(
                pageUrl,
                resourceUrl,
                FbManager.isTbsBrowser(),
                vConsoleTools
            )
            if (localResource is WebResource) {
                usedLocalResource = true
                h5ColdStartSpanHelper?.finish("local")
            }
        }

        return localResource
    }

    /**
     * 获取缓存的html
     */
    @Throws(IOException::class)
    protected fun getHtmlResource(resourceUrl: String?): WebResource? {
        // Same pattern as getLocalResource: in debug mode a missing manager throws, and otherwise
        // a missing manager yields null.
        if (FbManager.isDebug()) {
            checkNotNull(FbManager.getLocalHtmlResourceManager()) {
                "请先调用FbSdk.init()方法"
            }
        }

        var localResource: WebResource? = null

        FbManager.getLocalHtmlResourceManager()?.let { manager ->
            localResource = manager.interceptRequest(
                resourceUrl,
                FbManager.isTbsBrowser(),
                vConsoleTools
            )
            if (localResource is WebResource) {
                usedHtmlResource = true
                // A cached-HTML hit sets its own flag and finishes the HTML span without a tag.
                htmlColdStartSpanHelper?.finish()
            }
        }

        return localResource
    }

    /**
     * 服务端缓存的下载资源
     */
    protected fun getServerResource(pageUrl: String?, resourceUrl: String?): WebResource? {
        // A server-cache hit sets usedLocalResource, the same flag the assets lookup sets, and
        // tags the h5 span "server".
        if (FbManager.isDebug()) {
            checkNotNull(FbManager.getLocalWebResourceManager()) {
                "请先调用FbSdk.init()方法"
            }
        }

        var localResource: WebResource? = null

        FbManager.getLocalWebResourceManager()?.let { manager ->
            localResource = manager.interceptRequest(
                pageUrl,
                resourceUrl,
                FbManager.isTbsBrowser(),
                vConsoleTools
            )
            if (localResource is WebResource) {
                usedLocalResource = true
                h5ColdStartSpanHelper?.finish("server")
            }
        }

        return localResource
    }

    protected fun setPerformanceMonitor(value: WebViewPerformanceMonitorInterface) {
        performanceMonitor = value
    }

    protected fun resolveResource(
        pageUrl: String?,
        resourceUrl: String?
    ): WebResource? {
        return resourceUrl?.let { resURL ->
            if (resURL.isNullOrEmpty() || pageUrl.isNullOrEmpty()) {
                return null
            }

            try {
                val pageUri = Uri.parse(pageUrl)
                // A missing path becomes "", so two URLs with no path count as the same page.
                val pagePath = pageUri.path ?: ""

                val resourceUri = Uri.parse(resourceUrl)
                val resourcePath = resourceUri.path ?: ""

                // These prefixes are tested before the page-path match, so even a page under /api/
                // is never served from a cache.
                if (resourcePath.startsWith("/api/")
                    || resourcePath.startsWith("/event/uploadEvents/v2")
                    || resourcePath.startsWith("/logMetrics")
                ) {
                    // api 接口需要请求服务器的
                    return null
                }
                if (resourcePath == pagePath) {
                    return getHtmlResource(resURL)
                }

                // Static assets skip the cached-HTML lookup; the server cache wins, and assets are
                // the fallback.
                if (resourcePath.endsWith(".js")
                    || resourcePath.endsWith(".css")
                    || resourcePath.endsWith(".woff2")
                    || resourcePath.endsWith(".woff")
                    || resourcePath.endsWith(".png")
                    || resourcePath.endsWith(".ttf")
                ) return getServerResource(pageUrl, resourceUrl) ?: getLocalResource(
                    pageUrl,
                    resourceUrl
                )

                // Any other path falls through HTML, then server, then assets, and the first
                // non-null result is returned.
                var result = getHtmlResource(resURL)
                if (result != null) {
                    return result
                }

                result = getServerResource(pageUrl, resourceUrl)
                if (result != null) {
                    return result
                }

                result = getLocalResource(pageUrl, resourceUrl)
                return result
            } catch (e: Exception) {
                Sentry.captureException(e)
            }
            null
        }
    }

    /**
     * The monitor's method names differ from these wrappers: onPageData maps to onLoadFinished,
     * and onPageNavigate maps to onPageStarted.
     */
    fun onPageData(url: String?, data: String?) {
        performanceMonitor.onLoadFinished(url, data)
    }

    fun onPageNavigate(url: String?) {
        performanceMonitor.onPageStarted(url)
    }

    fun isLocalResourceUsed(): Boolean {
        return usedLocalResource
    }

    fun isHtmlResourceUsed(): Boolean {
        return usedHtmlResource
    }

    protected fun getPerformanceMonitor(): WebViewPerformanceMonitorInterface {
        return performanceMonitor
    }
}
