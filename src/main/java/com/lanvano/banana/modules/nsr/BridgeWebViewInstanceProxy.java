/*
 * Wraps one BridgeWebView as an IWebViewInstance and tracks its load state, forwarding page events
 * to WebViewProxyUtils and a performance proxy. The state goes from CREATED to INIT, then RENDING
 * while a URL loads, then SUCCESS or ERROR once the page finishes. The first init call stores the
 * page URL, the proxy and the bridge handler. setWebPage then attaches a real page.
 * markClearHistory sets a one-shot flag that drops the back history after the next finished load.
 */
package com.lanvano.banana.modules.nsr;

import android.graphics.Bitmap;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvano.banana.modules.webpage.jsbridge.CommonJsBridgeHandler;
import com.lanvano.banana.utilities.YqdUtils;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.lanvano.generalloanlib.utils.DevUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class BridgeWebViewInstanceProxy implements IWebViewInstance {
    private final BridgeWebView webView;
    /**
     * Package-private and starts at CREATED. init sets INIT, each load sets RENDING, and
     * onPageFinished or onReceivedError set the end state.
     */
    IWebViewInstance.WebViewInstanceState state = WebViewInstanceState.CREATED;
    /**
     * Starts as a no-op page so that runOnPageReady can tell setWebPage has not yet supplied a
     * real one.
     */
    private IWebPage webPage = new WebPageNoOp();
    private CommonJsBridgeHandler jsBridgeHandler;
    private boolean initialized;
    private WebViewPerformanceProxyCore webPerformanceProxy;
    private String pageUrl;
    /**
     * One-shot flag: markClearHistory sets it and the next onPageFinished consumes it.
     */
    private boolean clearHistoryOnFinish;

    public BridgeWebViewInstanceProxy(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public int handleUrlLoading(WebView view, String url, int errorCode) {
        return WebViewProxyUtils.resolveErrorCode(this, view, url, errorCode);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebViewProxyUtils.onPageFinished(this, view, url);
        // An ERROR set by a main-frame error earlier in the load is kept, so a page that finishes
        // after failing is not marked SUCCESS.
        if (state != WebViewInstanceState.ERROR) {
            state = WebViewInstanceState.SUCCESS;
        }
        if (clearHistoryOnFinish) {
            // Because the flag is cleared here and then reset, only the first load to finish after
            // markClearHistory drops the back history.
            webView.clearHistory();
            clearHistoryOnFinish = false;
        }
    }

    @Override
    public void reload() {
        // Reloads the URL stored by init through WebViewCore instead of calling loadUrl on this
        // instance.
        WebViewCore.getInstance().loadUrl(pageUrl);
        NSRUtils.reportEvent(NSRSentryEvent.Events.USER_RELOAD_WEB_PAGE);
    }

    @Override
    public void render(String pageUrl) {
        // Before init the proxy is null, so the URL loads directly. After init the load goes to
        // traceLoadUrl with renderPage, which also reports onLoadUrl.
        if (getWebPerformanceProxy() == null) {
            YqdUtils.loadWebUrl(webView, pageUrl);
            state = WebViewInstanceState.RENDING;
        } else {
            getWebPerformanceProxy().traceLoadUrl(() -> renderPage(pageUrl));
        }
    }

    @Override
    public void runOnPageReady(Runnable runnable) {
        // Until setWebPage supplies a real page, the runnable is dropped and an exception is
        // reported in its place.
        if (webPage instanceof WebPageNoOp) {
            DevUtil.report(new RuntimeException());
        } else {
            runnable.run();
        }
    }

    @Override
    public void init(String pageUrl, WebViewPerformanceProxyCore webPerformanceProxy, CommonJsBridgeHandler jsBridgeHandler) {
        // Later calls are ignored, so the first URL, proxy and handler stay for the life of this
        // instance.
        if (initialized) {
            return;
        }
        initialized = true;
        this.pageUrl = pageUrl;
        this.webPerformanceProxy = webPerformanceProxy;
        this.jsBridgeHandler = jsBridgeHandler;
        // The proxy must be non-null here; reportLoad and recycle also rely on it having been set.
        this.webPerformanceProxy.bindWebView(webView, pageUrl);
        state = WebViewInstanceState.INIT;
    }

    @Override
    public boolean needsRetry() {
        // no op
        return false;
    }

    @Override
    public boolean isNsrRoute() {
        return WebViewProxyUtils.isProgressIncomplete(this);
    }

    @Override
    public void reportLoad(String url, boolean error) {
        getWebPerformanceProxy().onPageLoadFinished(pageUrl, url, error);
    }

    @Override
    public CommonJsBridgeHandler getJsBridgeHandler() {
        return jsBridgeHandler;
    }

    @Override
    public WebViewInstanceState getState() {
        return state;
    }

    @Override
    public IWebPage getWebPage() {
        return webPage;
    }

    @Override
    public WebViewPerformanceProxyCore getWebPerformanceProxy() {
        return webPerformanceProxy;
    }

    @Override
    public BridgeWebView getWebView() {
        return webView;
    }


    @Override
    public void recycle() {
        webPerformanceProxy.onResume();
    }

    @Override
    public void loadUrl(String url) {
        YqdUtils.loadWebUrl(webView, url);
        state = WebViewInstanceState.RENDING;
    }

    @Override
    public void markClearHistory() {
        clearHistoryOnFinish = true;
    }

    private void renderPage(String pageUrl) {
        getWebPerformanceProxy().onLoadUrl(pageUrl);
        YqdUtils.loadWebUrl(webView, pageUrl);
        state = WebViewInstanceState.RENDING;
    }

    @Override
    public void onPageStarted(String url) {
        //no operation
    }

    @Override
    public void onReady() {
        WebViewProxyUtils.onResume(this);
    }

    @Override
    public void onReceivedError(int errorType, int errorCode, final String failingUrl, int messageErrorCode, boolean onMainFrameError) {
        // Only main-frame errors change the state; subresource errors leave it as it was.
        if (onMainFrameError) {
            state = WebViewInstanceState.ERROR;
        }
    }

    @Override
    public void onLoadError(String url) {
        DevUtil.report(new RuntimeException("error visit " + pageUrl));
    }

    @Override
    public void setCreationTimes(int t) {
        // no op
    }

    @Override
    public void onRouteInvalid(String url) {
        DevUtil.report(new IllegalStateException("error visit nsrRoute!"));
    }

    @Override
    public void onReceivedIcon(String url, Bitmap bitmap) {
        WebViewProxyUtils.onPageStarted(this, url, bitmap);
    }

    @Override
    public Map getStatParams() {
        return WebViewProxyUtils.createExtraMap(this);
    }

    @Override
    public void setWebPage(IWebPage webPageImp) {
        webPage = webPageImp;
        // The host activity is attached only if init already supplied a bridge handler and the
        // page's activity is a YqdCommonActivity.
        if (jsBridgeHandler != null && webPageImp.getActivity() instanceof YqdCommonActivity) {
            jsBridgeHandler.attachHostActivity((YqdCommonActivity) webPageImp.getActivity());
        }
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }
}
