/*
 * Defines the contract for one WebView wrapper. It covers its lifecycle state, loading and
 * reloading, the page and error callbacks forwarded to it, and access to its BridgeWebView, JS
 * bridge handler, performance proxy and attached page. init supplies the page URL, proxy and
 * handler, and setWebPage binds the wrapper to a page.
 */
package com.lanvano.banana.modules.nsr;

import android.graphics.Bitmap;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvano.banana.modules.webpage.jsbridge.CommonJsBridgeHandler;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public interface IWebViewInstance {


    int DEFAULT_ERROR_CODE = -2;

    /**
     * In BridgeWebViewInstanceProxy, RENDING marks a load in progress, while ERROR and SUCCESS are
     * set once a page finishes or fails.
     */
    enum WebViewInstanceState {CREATED, INIT, RENDING, ERROR, SUCCESS}

    boolean needsRetry();

    boolean isNsrRoute();

    int handleUrlLoading(WebView view, String url, int errorCode);

    void reportLoad(String url, boolean error);

    void onPageFinished(WebView view, String url);

    CommonJsBridgeHandler getJsBridgeHandler();

    WebViewInstanceState getState();

    IWebPage getWebPage();

    WebViewPerformanceProxyCore getWebPerformanceProxy();

    BridgeWebView getWebView();

    void recycle();

    void loadUrl(String url);

    void markClearHistory();

    void onPageStarted(String url);

    void onReady();

    void reload();

    void onReceivedError(int errorType, int errorCode, String failingUrl, int messageErrorCode, boolean onMainFrameError);

    void onLoadError(String url);

    void render(String pageUrl);

    void onRouteInvalid(String url);

    void runOnPageReady(Runnable runnable);

    void onReceivedIcon(String url, Bitmap bitmap);

    Map<String, String> getStatParams();

    void setWebPage(IWebPage webPageImp);

    boolean isInitialized();

    void init(String pageUrl, WebViewPerformanceProxyCore webPerformanceProxy, CommonJsBridgeHandler jsBridgeHandler);

    void setCreationTimes(int t);

    /**
     * String status values for the result of an NSR route.
     */
    interface NSRRouteCode {
        static final String STATE_SUCCESS = "SUCCESS";
        static final String STATE_ERROR = "ERROR";
    }
}
