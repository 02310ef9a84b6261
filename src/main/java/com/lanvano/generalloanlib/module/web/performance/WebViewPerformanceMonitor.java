/*
 * Traces one WebView page load as a Sentry ui.load transaction named by the URL path, with child
 * spans for initial load, page load and JS load, and reports load errors to Sentry and
 * LogReporter. onLoadStart opens the transaction and the initial span, and onInitialLoaded closes
 * the initial span. onPageStarted and onJsLoadStarted each open their span once, and
 * onPageFinished closes the JS span and the transaction, optionally at a time the page supplies.
 * onDestroy cancels any span still referenced and stops the blank-screen tracer.
 */
package com.lanvano.generalloanlib.module.web.performance;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lanvano.generalloanlib.utils.LogReporter;
import com.lanvano.supertoolkit.customtools.SecurityUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.selberio.statistics.infrastructure.GsonManager;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SentryLongDate;
import io.sentry.SpanStatus;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView 加载过程的性能追踪，以及加载错误的采样上报
 */
class WebViewPerformanceMonitor implements WebViewPerformanceMonitorInterface {

    public static final String OP_UI_LOAD = "ui.load";
    public static final String OP_INITIAL_LOAD = "ui.load.webview.initial";
    public static final String OP_PAGE_LOAD = "ui.load.webview.pageload";
    public static final String OP_JS_LOAD = "ui.load.webview.jsload";

    public static final String KEY_URL = "url";
    private static final String KEY_TIMESTAMP = "timestamp";

    private static final String TBS_TAG = "isTbsBrowser";
    private static final String FAVICON_PATH = "favicon.icon";

    private final Context context;
    private final double sampleRate;
    /**
     * Holds "true" or "false" from isX5 and is set as the isTbsBrowser tag on each child span.
     */
    private final String tbsFlag;
    private final WebViewBlankScreenTracer blankScreenTracer;

    private final SecureRandom random = new SecureRandom();

    /**
     * Holds the path of the loaded URL, not the full URL, for onPageFinished to match against.
     */
    private String url;

    private ISpan transaction;

    private ISpan initialSpan;
    private ISpan pageLoadSpan;
    private ISpan jsLoadSpan;

    WebViewPerformanceMonitor(Context context, double sampleRate, boolean isX5) {
        this.context = context;
        this.sampleRate = sampleRate;
        this.tbsFlag = String.valueOf(isX5);
        this.blankScreenTracer = new WebViewBlankScreenTracer();
    }

    /**
     * Returns the URL path, or "unknown" when parsing throws.
     */
    private String pathOf(String url) {
        try {
            return Uri.parse(url).getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "unknown";
    }

    private void reportError(WebViewErrorParams params) {
        // About a sampleRate share of errors pass, e.g. 0.1 reports about one in ten; favicon
        // failures and errors while offline are dropped before anything is sent.
        if (this.random.nextDouble() > this.sampleRate) {
            return;
        }

        if (params.resourceUrl != null && params.resourceUrl.contains(FAVICON_PATH)) {
            return;
        }

        if (!SecurityUtils.getNetworkAvailable()) {
            return;
        }

        // The same params go to Sentry as a Gson JSON message and to LogReporter with a message
        // joined from code and description, such as "404 Not Found".
        Sentry.captureException(new YqdWebViewException(GsonManager.getGson().toJson(params)));

        LogReporter.forError(params.slsErrorCode, params.errorCode + " " + params.errorDesc)
                .putParam("url", params.url)
                .putParam("path", pathOf(params.url))
                .putParam("resourceUrl", params.resourceUrl)
                .report();
    }

    @Override
    public void onSslError(WebView webView, SslError error) {
        reportError(WebViewErrorParams.create(this.context, webView, error));
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        reportError(WebViewErrorParams.create(this.context, webView, errorCode, description, failingUrl));
    }

    @Override
    public void onHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {
        reportError(WebViewErrorParams.create(this.context, webView, request, response));
    }

    @Override
    public void onResourceError(WebView webView, WebResourceRequest request, WebResourceError error) {
        reportError(WebViewErrorParams.create(this.context, webView, request, error));
    }

    @Override
    public void onPageStarted(String url) {
        if (pageLoadSpan == null && transaction != null) {
            pageLoadSpan = transaction.startChild(OP_PAGE_LOAD);
            pageLoadSpan.setTag(TBS_TAG, tbsFlag);
        }
    }

    @Override
    public void onPageFinished(String url, String json) {
        if (TextUtils.isEmpty(url) || this.url == null || !url.contains(this.url)) {
            finishSpan(jsLoadSpan);
            finishSpan(transaction);
            return;
        }

        SentryLongDate jsLoadFinished = null;
        if (!TextUtils.isEmpty(json)) {
            long timestamp = -1;
            try {
                // The page may pass JSON with a millisecond timestamp; a missing, unparsable or
                // non-positive value leaves the end time null.
                timestamp = new JSONObject(json).optLong(KEY_TIMESTAMP, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (timestamp > 0) {
                // Converted to nanoseconds, the unit SentryLongDate holds.
                jsLoadFinished = new SentryLongDate(TimeUnit.MILLISECONDS.toNanos(timestamp));
            }
        }

        if (jsLoadSpan != null) {
            jsLoadSpan.finish(SpanStatus.OK, jsLoadFinished);
        }

        if (transaction != null) {
            transaction.finish(SpanStatus.OK, jsLoadFinished);
        }
    }

    @Override
    public void onBlankScreenCheck(View rootView, String url) {
        // The full URL is passed as the request URL and its path as the blank-screen transaction
        // name.
        blankScreenTracer.start(rootView, url, pathOf(url), tbsFlag);
    }

    @Override
    public void onJsLoadStarted(String url) {
        if (pageLoadSpan != null) {
            pageLoadSpan.finish(SpanStatus.OK);
        }

        if (jsLoadSpan == null && transaction != null) {
            jsLoadSpan = transaction.startChild(OP_JS_LOAD);
            jsLoadSpan.setTag(TBS_TAG, tbsFlag);
        }
    }

    @Override
    public void onInitialLoaded(String url) {
        // Must follow onLoadStart, since initialSpan is used here without a null check.
        initialSpan.finish(SpanStatus.OK);
    }

    @Override
    public void onLoadStart(Context context, String url) {
        // The transaction name is the path only, so URLs that differ only in query share a name;
        // the full URL is kept in the url tag.
        this.url = pathOf(url);
        transaction = Sentry.startTransaction(this.url, OP_UI_LOAD);
        transaction.setTag(KEY_URL, url != null ? url : "");

        initialSpan = transaction.startChild(OP_INITIAL_LOAD);
        initialSpan.setTag(TBS_TAG, tbsFlag);
    }

    @Override
    public void onDestroy() {
        finishSpan(initialSpan);
        finishSpan(pageLoadSpan);
        finishSpan(jsLoadSpan);
        finishSpan(transaction);
        blankScreenTracer.stop();
    }

    /**
     * Cancels a span if it was created; onDestroy and a mismatched onPageFinished use it for spans
     * that did not finish normally.
     */
    private void finishSpan(ISpan span) {
        if (span != null) {
            span.finish(SpanStatus.CANCELLED);
        }
    }
}
