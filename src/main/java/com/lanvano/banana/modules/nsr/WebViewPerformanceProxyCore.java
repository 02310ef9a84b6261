/*
 * Traces an H5 page's life as Sentry transactions and spans while passing WebView callbacks on to
 * an IFbPlugin. The constructor starts a transaction with a webViewInit child span. That span
 * closes when a request is intercepted or a page starts. beginPageLoad swaps in a fresh
 * transaction carrying an h5PageLoad span and path tags, and traceLoadUrl adds pageLoad and
 * loadUrl spans to it. finishTransaction, reached through onPageLoadFinished or destroy, closes
 * the open spans, the constructor's transaction if it was replaced, and the current one. The bound
 * WebView supplies user-agent and version tags, and most other methods only delegate to the
 * plugin.
 */
package com.lanvano.banana.modules.nsr;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvano.generalloanlib.utils.DevUtil;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.sentry.ISpan;
import io.sentry.ITransaction;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

import tech.almerix.android.browser.extension.interfaces.IFbPlugin;

public class WebViewPerformanceProxyCore {

    public static final String OP_LOAD_URL = "loadUrl";
    public static final String OP_PAGE_LOAD = "pageLoad";
    public static final String OP_H5_PAGE_LOAD = "h5PageLoad";
    public static final String OP_WEBVIEW_INIT = "webViewInit";
    public static final String KEY_FROM_NATIVE = "fromNative";
    public static final String KEY_PATH = "path";
    public static final String KEY_USER_AGENT = "userAgent";
    public static final String KEY_WEBVIEW_VERSION = "webViewVersion";

    /**
     * Child of the constructor's transaction; it stays tied to initTransaction even after
     * beginPageLoad replaces transaction.
     */
    private final ISpan webViewInitSpan;

    /**
     * Transaction created with the instance, kept so finishTransaction can still close it once
     * beginPageLoad has put a different one in transaction.
     */
    @NonNull
    private final ITransaction initTransaction;

    /**
     * Null until bindWebView stores a view; volatile so a write made on one thread is seen by
     * reads on others.
     */
    @Nullable
    private volatile WebView webView;

    @NonNull
    private final IFbPlugin plugin;

    /**
     * Current transaction that spans and tags go to; started by this initializer and replaced on
     * each beginPageLoad call.
     */
    @NonNull
    protected ITransaction transaction = Sentry.startTransaction(OP_H5_PAGE_LOAD, "monitor");

    /**
     * Page URL handed to the plugin as the context of each intercepted request; set by initPlugin,
     * beginPageLoad and onPageStart, and filled by interceptRequest only while still null.
     */
    private String url;

    private ISpan h5PageLoadSpan;

    private ISpan pageLoadSpan;
    private String userAgent = "";

    public WebViewPerformanceProxyCore(@NonNull IFbPlugin plugin) {
        // Field initializers run before the constructor body, so transaction already holds the
        // first transaction here.
        this.webViewInitSpan = transaction.startChild(OP_WEBVIEW_INIT);
        this.initTransaction = transaction;
        this.plugin = plugin;
    }

    /**
     * Tags the current transaction with user-agent and version; if the settings are null the
     * previously read userAgent is reused, and any exception is reported instead of thrown.
     */
    private void reportWebViewInfo() {
        if (webView == null) {
            return;
        }
        try {
            if (webView.getSettings() != null) {
                userAgent = webView.getSettings().getUserAgentString();
            }
            // Appending "" turns a null user-agent into the text "null" rather than passing null.
            transaction.setTag(KEY_USER_AGENT, userAgent + "");
            String webViewVersion = getWebViewVersion(userAgent);
            transaction.setTag(KEY_WEBVIEW_VERSION, webViewVersion);
        } catch (Exception e) {
            DevUtil.report(e);
        }
    }

    /**
     * Reports an IllegalStateException and returns true when no WebView is bound, so callers can
     * return early.
     */
    private boolean isWebViewUnbound() {
        if (webView != null) {
            return false;
        }

        DevUtil.report(new IllegalStateException("webView not bind!"));

        return true;
    }

    /**
     * The field is written before the check, so passing null clears an earlier binding and is
     * reported; otherwise the transaction is tagged and the plugin receives the view and URL.
     */
    public void bindWebView(BridgeWebView webView, String url) {
        this.webView = webView;
        if (isWebViewUnbound()) {
            return;
        }

        reportWebViewInfo();

        plugin.attachWebView(webView, url);
    }

    /**
     * Reads the URL directly on the main thread and by a blocking hop to it elsewhere; a null view
     * or any failure gives null.
     */
    private String fetchUrl(WebView webView) {
        if (webView == null) {
            return null;
        }
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return webView.getUrl();
            } else {
                // WebView must be read on the main thread; block until it has been
                return Flowable.just(webView)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(WebViewPerformanceProxyCore::getViewUrl)
                        .blockingLast();
            }
        } catch (Exception e) {
            DevUtil.report(e);
        }
        return null;
    }


    /**
     * Null and already finished spans are skipped, so spans that were never started can be passed.
     */
    private void finishSpans(SpanStatus spanStatus, ISpan... spans) {
        for (ISpan span : spans) {
            if (span != null && !span.isFinished()) {
                span.finish(spanStatus);
            }
        }
    }

    /**
     * From API 26 the installed WebView package's versionName is preferred, falling back to the
     * Chrome version in the user-agent when that name is empty; otherwise only the user-agent is
     * parsed.
     */
    private String getWebViewVersion(String userAgent) {
        Function1<String, String> parseUa = WebViewPerformanceProxyCore::parseChromeVersion;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (WebView.getCurrentWebViewPackage() != null) {
                String versionName = WebView.getCurrentWebViewPackage().versionName;
                if (TextUtils.isEmpty(versionName)) {
                    versionName = parseUa.invoke(userAgent);
                }
                return versionName;
            }
        }

        return parseUa.invoke(userAgent);
    }

    /**
     * Returns the digits and dots after the first "Chrome/" token, e.g. "Mozilla/5.0 ...
     * Chrome/96.0.4664.104 Mobile" gives "96.0.4664.104"; empty input or no match gives "".
     */
    private static String parseChromeVersion(String userAgent) {
        if (TextUtils.isEmpty(userAgent)) {
            return "";
        }
        try {
            Pattern pattern = Pattern.compile("Chrome/([\\d\\.]+)");
            Matcher m = pattern.matcher(userAgent);
            while (m.find()) {
                return m.group(1);
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Records one span per request, named after its URI path and finished NOT_FOUND when the
     * plugin returns no response or OK when it returns one.
     */
    public WebResourceResponse interceptRequest(WebView view, String url) {
        if (this.url == null) {
            this.url = fetchUrl(view);
        }
        // Any intercepted request marks WebView initialisation as done.
        webViewInitSpan.finish(SpanStatus.OK);
        // A null path becomes the span name "null" through the appended "".
        ISpan requestSpan = this.transaction.startChild(BaseUtils.parseUriPath(url) + "");
        WebResourceResponse response = this.plugin.shouldInterceptRequest(this.url, url);
        if (response == null) {
            requestSpan.finish(SpanStatus.NOT_FOUND);
        } else {
            requestSpan.finish(SpanStatus.OK);
        }

        return response;
    }

    /**
     * pageLoad stays open until finishTransaction, while loadUrl times only the work run here.
     */
    public void traceLoadUrl(Runnable work) {
        pageLoadSpan = transaction.startChild(OP_PAGE_LOAD);
        ISpan loadUrlSpan = this.transaction.startChild("" + OP_LOAD_URL);
        work.run();
        loadUrlSpan.finish();
    }

    /**
     * nativeFinish表示finish(performance monitor流程结束)是否由native触发
     */
    protected void finishTransaction(boolean nativeFinish) {
        // Makes repeated calls, such as a page finish followed by destroy, do nothing.
        if (transaction.isFinished()) {
            return;
        }

        if (h5PageLoadSpan != null && !h5PageLoadSpan.isFinished()) {
            h5PageLoadSpan.finish(SpanStatus.OK);
        }
        // The tag is written only when true, so its absence means the finish did not come from
        // native code.
        if (nativeFinish) {
            transaction.setTag(KEY_FROM_NATIVE, "" + nativeFinish);
        }
        finishSpans(SpanStatus.OK, webViewInitSpan, h5PageLoadSpan, pageLoadSpan);
        // Closes the constructor's transaction when beginPageLoad replaced it; if both are the
        // same object it is finished once, below.
        if (initTransaction != transaction && !initTransaction.isFinished()) {
            initTransaction.finish(SpanStatus.OK);
        }
        transaction.finish(SpanStatus.OK);
    }

    /**
     * Replaces the current transaction without finishing it and overwrites the h5PageLoadSpan
     * reference with a span of the new transaction.
     */
    public void beginPageLoad(String url, @Nullable Map<String, String> extraParamMap) {
        this.url = url;
        this.transaction = Sentry.startTransaction(OP_H5_PAGE_LOAD, "monitor");

        // Tags the new transaction with user-agent and version when a WebView was bound earlier.
        if (webView != null) {
            reportWebViewInfo();
        }

        h5PageLoadSpan = transaction.startChild(OP_H5_PAGE_LOAD);
        String path = BaseUtils.parseUriPath(url);
        transaction.setTag(KEY_PATH, path);
        // Each extra entry becomes a tag; a null value is stored as "null".
        if (!CollectionUtils.isEmpty(extraParamMap)) {
            for (Map.Entry<String, String> entry : extraParamMap.entrySet()) {
                transaction.setTag(entry.getKey(), "" + entry.getValue());
            }
        }
    }

    public void initPlugin(Context context, String url) {
        this.url = url;
        plugin.init(context, url);
    }

    /**
     * Always counts as a native finish, so the transaction gets fromNative=true unless it was
     * already finished.
     */
    public void destroy() {
        plugin.onDestroy();
        finishTransaction(true);
    }

    /**
     * Tags the current transaction with the new URL's path after notifying the plugin.
     */
    public void onLoadUrl(String url) {
        plugin.onPageNavigate(url);
        String path = BaseUtils.parseUriPath(url);
        transaction.setTag(KEY_PATH, path);

    }

    /**
     * Notifies the plugin only once the bound view reports progress of 100 or more; with no bound
     * view the call is reported and ignored.
     */
    public void onPageProgress(String url) {
        if (isWebViewUnbound()) {
            return;
        }
        if (this.webView.getProgress() >= 100) {
            plugin.onPageUpdated(this.webView, url);
        }
    }

    /**
     * The title argument is not used.
     */
    public void onPageLoadFinished(String url, String title, boolean fromNative) {
        this.plugin.onPageFinished(url);
        finishTransaction(fromNative);
    }

    /**
     * Reuses an h5PageLoad span opened by beginPageLoad and opens one only when none exists yet.
     */
    public void onPageStart(WebView view, String url) {
        this.url = url;
        this.plugin.onPageStarted(url);
        webViewInitSpan.finish(SpanStatus.OK);
        if (h5PageLoadSpan == null) {
            h5PageLoadSpan = transaction.startChild(OP_H5_PAGE_LOAD);
        }
    }

    /**
     * Mapper for fetchUrl's main-thread read.
     */
    private static String getViewUrl(WebView webView) throws Exception {
        return webView.getUrl();
    }

    /**
     * The title is ignored; only the plugin's flags are reset.
     */
    public void onTitleReceived(String title) {
        this.plugin.resetFlags();
    }

    public void onResume() {

    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns whichever transaction is current, so after beginPageLoad it is the new one.
     */
    public ISpan getTransaction() {
        return transaction;
    }

    public boolean isHtmlResourceUsed() {
        return plugin.isHtmlResourceUsed();
    }

    public boolean isLocalResourceUsed() {
        return plugin.isLocalResourceUsed();
    }

    /**
     * This and the following error callbacks pass their arguments to the plugin unchanged.
     */
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        this.plugin.onReceivedError(webView, errorCode, description, failingUrl);
    }

    public void onReceivedResourceError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        this.plugin.onReceivedResourceError(webView, webResourceRequest, webResourceError);
    }

    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        this.plugin.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);

    }

    public void onReceivedSslError(WebView webView, SslError sslError) {
        this.plugin.onReceivedSslError(webView, sslError);
    }



}
