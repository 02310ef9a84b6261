/*
 * Builds and wires up Tencent X5 bridge WebViews for this module, and times each creation with a
 * Sentry transaction. createWebView makes an instance and lays it out at full screen size.
 * initWebView then applies settings and cookies, installs a WebViewClient and a JS bridge handler,
 * and passes all of them to the instance. The client forwards each WebView callback in turn to a
 * performance core, to the page's own client and to the instance. It also runs the bridge
 * library's default handling.
 */
package com.lanvano.banana.modules.nsr;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.lanvano.banana.infrastructure.BananaApplication;
import com.lanvano.banana.models.UserSession;
import com.lanvano.banana.modules.webpage.jsbridge.CommonJavaScriptImpl;
import com.lanvano.banana.modules.webpage.jsbridge.CommonJsBridgeHandler;
import com.lanvano.banana.utilities.YqdUtils;
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils;
import com.lanvano.supertoolkit.customtools.Logger;
import com.lanvano.supertoolkit.customtools.ScreenUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.caldevio.android.bananalibrary.common.BananaBaseApplication;
import com.caldevio.android.bananalibrary.net.BananaBaseCookieJar;
import com.caldevio.debugTools.MsDebugToolsSdk;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Cookie;

import tech.almerix.android.browser.extension.FbPlugin;
import tech.almerix.android.browser.webview.BridgeWebViewProxy;

class WebViewFactory {
    private static final AtomicInteger creationCounter = new AtomicInteger(0); // 统计创建 WebView 的次数
    private static final String idPrefix = "idn_BaseWebAct_";

    /**
     * Each call bumps the shared counter and tags the span with the new total. It then measures
     * the view with EXACTLY specs of the screen width and height, so the view has a size before it
     * is attached to any parent. Any Exception marks the span INTERNAL_ERROR and yields null, so
     * callers must handle a missing instance.
     */
    @Nullable
    public static IWebViewInstance createWebView(Context context) {
        ISpan span = Sentry.startTransaction("CreateWebView","monitor");
        try {
            AtomicInteger counter = creationCounter;
            span.setTag("counts",String.valueOf(counter.incrementAndGet()));
            long startTime = System.currentTimeMillis();
            IWebViewInstance instance = new WebViewInstance(context);
            // The instance gets the counter's current value, which is the running number of this
            // creation, such as 3 on the third call.
            instance.setCreationTimes(counter.get());
            instance.getWebView().measure(
                    View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(BananaBaseApplication.getInstance())
                            , View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(BananaBaseApplication.getInstance())
                            , View.MeasureSpec.EXACTLY));
            instance.getWebView().setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(BananaBaseApplication.getInstance())
                    , ScreenUtils.getScreenHeight(BananaBaseApplication.getInstance())));
            Logger.getInstance().d("nsrtag createWebview init " + (System.currentTimeMillis() - startTime));
            span.finish(SpanStatus.OK);
            return instance;
        } catch (Exception e) {
            span.finish(SpanStatus.INTERNAL_ERROR);
            return null;
        }
    }

    /**
     * Writes cookies into the X5 CookieManager only for URLs that YqdUtils.isTrustedUrl accepts.
     * An empty URL or an untrusted one leaves the manager unchanged, apart from turning on cookie
     * acceptance for non-empty URLs.
     */
    private static void syncCookies(String url) {
        // 同步Cookie
        if(TextUtils.isEmpty(url)){
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (YqdUtils.isTrustedUrl(url)) {
            // Copies every non-null OkHttp cookie except userToken onto the URL's host. userToken
            // is skipped here because it is rebuilt from the session below.
            for (Cookie cookie : BananaBaseCookieJar.getCookiesReadOnly()) {
                if (cookie == null) {
                    continue;
                }
                if (!"userToken".equals(cookie.name())) {
                    cookieManager.setCookie(host, cookie.toString());
                }
            }

            UserSession userSession = UserSession.getInstance(BananaBaseApplication.getInstance());
            if (!TextUtils.isEmpty(userSession.getUserToken())) {
                String tokenCookie = "userToken=" + userSession.getUserToken();
                // Max-Age 172800 seconds is 48 hours, and the cookie is bound to the same host it
                // is set on.
                tokenCookie = tokenCookie + ";Max-Age=172800;Domain=" + host + ";Path = /";
                cookieManager.setCookie(host, tokenCookie);
            }
        }
    }

    /**
     * Settings are applied per URL. Only the cache mode depends on whether the URL is trusted:
     * trusted pages use the normal HTTP cache, and all others bypass it.
     */
    private static void configureWebView(String url, BridgeWebView bridgeWebView) {
        WebView.setWebContentsDebuggingEnabled(false);
        bridgeWebView.getSettings().setAppCacheEnabled(true);
        //用于设置webview访问的时候 允许存储缓存文件，否则建议关闭掉
        bridgeWebView.getSettings().setDomStorageEnabled(true);
        //启用数据库
        bridgeWebView.getSettings().setDatabaseEnabled(true);
        //webview密码保存 权限记录
        bridgeWebView.getSettings().setSavePassword(false);
        //自己的页面启用缓存,三方页面不启用
        if (YqdUtils.isTrustedUrl(url)) {
            bridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            bridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        WebSettings webSettings = bridgeWebView.getSettings();
        // 设置字体大小为 100%，禁止跟随系统字体大小变化
        webSettings.setTextZoom(100);
        // 设置支持加载宽页面模式
        bridgeWebView.getSettings().setUseWideViewPort(true);
        // 设置支持进行页面概览
        bridgeWebView.getSettings().setLoadWithOverviewMode(true);
        // 允许webkit打开本地文件
        bridgeWebView.getSettings().setAllowFileAccess(true);
        // 允许webkit打开content-url
        bridgeWebView.getSettings().setAllowContentAccess(true);
        String userAgent = bridgeWebView.getSettings().getUserAgentString();
        String userAgentSuffix = ((BananaApplication) BananaBaseApplication.getInstance()).appConfig.userAgentSuffix;
        // The configured suffix is appended after "; " to whatever agent string the engine already
        // reports, so server-side user-agent checks must match on the suffix rather than the full
        // string.
        bridgeWebView.getSettings().setUserAgentString(userAgent + "; " + userAgentSuffix);
        bridgeWebView.getSettings().setJavaScriptEnabled(true);
        // These three names are removed after JavaScript is switched on, so page scripts cannot
        // reach them through this view.
        bridgeWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        bridgeWebView.removeJavascriptInterface("accessibility");
        bridgeWebView.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * Settings and cookies are applied before init receives the URL, and the client is installed
     * before the bridge handler registers. This way the instance gets a fully configured view
     * together with the same performance core the client and the bridge implementation report to.
     */
    public static void initWebView(String loadUrl, IWebViewInstance encapsuleWebViewInstance) {
        FbPlugin fbPlugin = new FbPlugin();
        WebViewPerformanceProxyCore webViewPerformanceProxyCore = new WebViewPerformanceProxyCore(fbPlugin);
        webViewPerformanceProxyCore.onTitleReceived(loadUrl);

        BridgeWebView bridgeWebView = encapsuleWebViewInstance.getWebView();

        configureWebView(loadUrl, bridgeWebView);
        syncCookies(loadUrl);
        WebViewClient webViewClient = createWebViewClient(webViewPerformanceProxyCore, encapsuleWebViewInstance, loadUrl);
        bridgeWebView.setWebViewClient(webViewClient);
        CommonJsBridgeHandler jsBridgeHandler = new CommonJsBridgeHandler(new BridgeWebViewProxy(bridgeWebView), new CommonJavaScriptImpl(webViewPerformanceProxyCore));
        jsBridgeHandler.handle();
        encapsuleWebViewInstance.init(loadUrl, webViewPerformanceProxyCore, jsBridgeHandler);
    }

    /**
     * Every override calls the performance core and the current web page's client, so both must be
     * non-null by the time callbacks fire. getWebPage() is looked up on each callback rather than
     * captured once.
     */
    @NonNull
    static WebViewClient createWebViewClient(WebViewPerformanceProxyCore webViewPerformanceProxyCore
            , IWebViewInstance encapsuleWebViewInstance, String loadUrl) {
        return new BridgeWebViewClient(encapsuleWebViewInstance.getWebView()) {

            // Runs the bridge library's default URL handling. If that throws, the error is logged
            // and reported, and true is returned, which tells the WebView not to load the URL
            // itself.
            private boolean overrideUrlLoadingSafely(WebView view, String url) {
                try {
                    return super.shouldOverrideUrlLoading(view, url);
                } catch (Exception e) {
                    Logger.getInstance().d("shouldOverrideUrlLoading error, url: " + url +", error: " + e.getMessage());
                    AlmerixCrashReportUtils.reportException(new RuntimeException("shouldOverrideUrlLoading error, url: " + url +", cause: " + e.getMessage(), e));
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                webViewPerformanceProxyCore.onPageProgress(url);
                encapsuleWebViewInstance.getWebPage().getWebViewClient().onPageFinished(webView, url);
                NsrConfigCenter center = NsrConfigCenter.getInstance();
                boolean isNsrTotRouteUrl = center.getNsrRoutePages().contains(BaseUtils.parseUriPath(url));
                // Both page-ready actions are suppressed only when the instance needs a retry and
                // the URL path is one of the NSR route pages. For example, needsRetry true and a
                // listed path give false, while a path not in the list gives true whatever the
                // retry state.
                final boolean finalIsNeedShowDialog = !encapsuleWebViewInstance.needsRetry() || !isNsrTotRouteUrl;
                final int webViewProgress = webView.getProgress();
                // onPageFinished can fire before progress reaches 100, so the load-finished
                // reporting and the loading report run only on the final call.
                if (webViewProgress >= 100) {
                    encapsuleWebViewInstance.onPageFinished(webView, url);
                    webViewPerformanceProxyCore.onPageLoadFinished(url, "", true);
                    if (finalIsNeedShowDialog) {
                        encapsuleWebViewInstance.runOnPageReady(() -> showPageLoading(encapsuleWebViewInstance));
                    }
                }
                if (finalIsNeedShowDialog) {
                    encapsuleWebViewInstance.runOnPageReady(() -> bindPageView(encapsuleWebViewInstance, webView));
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                MsDebugToolsSdk.onPageStarted(webView, url);
                super.onPageStarted(webView, url, favicon);

                encapsuleWebViewInstance.onReceivedIcon(url, favicon);
                webViewPerformanceProxyCore.onPageStart(webView, url);
                encapsuleWebViewInstance.getWebPage().getWebViewClient().onPageStarted(webView, url, favicon);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                webViewPerformanceProxyCore.onReceivedResourceError(webView, request, error);
                encapsuleWebViewInstance.getWebPage().getWebViewClient().onReceivedResourceError(webView, request, error);
                final String requestUrl = request.getUrl().toString();
                int sdkInt = Build.VERSION.SDK_INT;
                // Below API 23 the error code is not read and -2 is used in its place. That same
                // value is passed to handleUrlLoading and onReceivedError.
                int errorCode = sdkInt < 23 ? -2 : error.getErrorCode();
                int handleResult = encapsuleWebViewInstance.handleUrlLoading(webView, requestUrl, errorCode);
                // The first argument 2 marks this as a load error. The last flag is true only when
                // handleUrlLoading returned -2.
                encapsuleWebViewInstance.onReceivedError(2, handleResult, requestUrl, errorCode, handleResult == -2);
                if (!TextUtils.isEmpty(requestUrl) && error != null && sdkInt >= 23) {
                    Logger.getInstance().d((webView != null ? "Url：" + webView.getUrl() + "，" : "") + "code: " + error.getErrorCode() + ", description: " + error.getDescription());
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, request, errorResponse);
                webViewPerformanceProxyCore.onReceivedHttpError(webView, request, errorResponse);
                encapsuleWebViewInstance.getWebPage().getWebViewClient().onReceivedHttpError(webView, request, errorResponse);
                //仅仅处理问题页面
                final String requestUrl = request.getUrl().toString();
                // Only errors for the main document count: a failing sub-resource has a request
                // URL that differs from the view's current URL, so it is ignored here.
                if (TextUtils.equals(requestUrl, webView.getUrl())) {
                    // A missing response is reported with code -2, and the type argument 1
                    // separates HTTP errors from the load errors above.
                    int code = errorResponse != null ? errorResponse.getStatusCode() : -2;
                    encapsuleWebViewInstance.onReceivedError(1, -2, requestUrl, code, true);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                webViewPerformanceProxyCore.onReceivedSslError(webView, sslError);
                encapsuleWebViewInstance.getWebPage().getWebViewClient().onReceivedSslError(webView, sslErrorHandler, sslError);
                // The handler is always cancelled after notifying the performance core and the
                // page client, so pages with certificate errors never proceed in this view.
                sslErrorHandler.cancel();
                Logger.getInstance().d(sslError.toString());
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                WebResourceResponse webViewPerformanceCoreInterceptReq = webViewPerformanceProxyCore.interceptRequest(webView, url);
                if (webViewPerformanceCoreInterceptReq != null) {
                    return webViewPerformanceCoreInterceptReq;
                }
                WebResourceResponse iWebViewClientResponse = encapsuleWebViewInstance.getWebPage().getWebViewClient().shouldInterceptRequest(webView, url);
                if (iWebViewClientResponse != null) {
                    return iWebViewClientResponse;
                }
                return super.shouldInterceptRequest(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Logger.getInstance().d("shouldOverrideUrlLoading : " + url);
                if (TextUtils.isEmpty(url)) {
                    return overrideUrlLoadingSafely(webView, url);
                }
                if (url.startsWith("yy://return/") || url.startsWith("yy://")) {
                    return overrideUrlLoadingSafely(webView, url);
                }
                // When the page client claims the URL, the bridge default is skipped and the
                // WebView does not load it.
                if (encapsuleWebViewInstance.getWebPage().getWebViewClient().shouldOverrideUrlLoading(webView, url)) {
                    return true;
                }
                return overrideUrlLoadingSafely(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                webViewPerformanceProxyCore.onReceivedError(webView, errorCode, description, failingUrl);
                encapsuleWebViewInstance.getWebPage().getWebViewClient().onReceivedError(webView, errorCode, description, failingUrl);
                // This older error callback feeds the same handleUrlLoading and onReceivedError
                // path as the resource-error overload, using the code the engine supplies
                // directly.
                int handleResult = encapsuleWebViewInstance.handleUrlLoading(webView, failingUrl, errorCode);
                encapsuleWebViewInstance.onReceivedError(2, handleResult, failingUrl, errorCode, handleResult == -2);
            }

            private static void showPageLoading(IWebViewInstance encapsuleWebViewInstance) {
                // Reports the load to the page with an empty string and true. It is queued with
                // runOnPageReady, so the instance decides when it runs.
                encapsuleWebViewInstance.getWebPage().reportLoad("", true);
            }

            private static void bindPageView(IWebViewInstance encapsuleWebViewInstance, WebView webView) {
                // Hands the WebView to the page for display. It is queued on every page-finished
                // event that passes the retry check, even those below 100 percent progress.
                encapsuleWebViewInstance.getWebPage().attachWebView(webView);
            }
        };
    }
}
