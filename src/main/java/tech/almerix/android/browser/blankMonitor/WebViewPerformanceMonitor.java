/*
 * Times a WebView page load as one tracing transaction and starts blank-screen detection once the
 * view is known. startMonitoring or onPageStarted records the url and its path and opens a load
 * transaction named after the path. The page callbacks open and close child spans for the initial,
 * page-init and page-load phases, and onLoadFinished closes the transaction, optionally at a time
 * parsed from a JSON string. A WebViewBlankScreenTracer is created in startMonitoring and started
 * once both it and the attached view exist. onError sends sampled error reports separately, and
 * onDestroy cancels open spans and the pending capture.
 */
package tech.almerix.android.browser.blankMonitor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SentryLongDate;
import io.sentry.SpanStatus;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import tech.almerix.android.browser.FbManager;
import tech.almerix.android.browser.utils.FbLogReporter;

class WebViewPerformanceMonitor implements WebViewPerformanceMonitorInterface {
    private static final String TBS_FLAG_KEY = "isTbsBrowser";
    public static final String UI_LOAD_OP = "ui.load";
    public static final String INITIAL_LOAD_OP = "ui.load.webview.initial";
    public static final String PAGE_INIT_OP = "ui.load.webview.pageinit";
    public static final String PAGE_LOAD_OP = "ui.load.webview.pageload";
    public static final String JS_LOAD_OP = "ui.load.webview.jsload";
    public static final String URL_KEY = "url";
    private static final String TIMESTAMP_KEY = "timestamp";
    private static final String FAVICON_RESOURCE = "favicon.icon";

    private final SecureRandom random = new SecureRandom();
    /**
     * Path of the current url; it names the transaction and must appear in the url passed to
     * onLoadFinished.
     */
    private String path;
    private String url;
    private ISpan initialSpan;
    /**
     * Root transaction; the other three spans are its children and are only created while it
     * exists.
     */
    private ISpan loadSpan;
    private ISpan pageInitSpan;
    private ISpan pageLoadSpan;
    /**
     * Stays null until startMonitoring, so startBlankTrace does nothing before then.
     */
    private WebViewBlankScreenTracer blankTracer;
    /**
     * The TBS browser flag as text. It is sent as the isTbsBrowser tag on both transactions.
     */
    private final String tbsBrowser =
            String.valueOf(FbManager.INSTANCE.isTbsBrowser());
    private View view;

    @Override
    public void onLoadFinished(String url, String timstamp) {
        // A url that does not contain the stored path cancels the whole load transaction instead
        // of finishing it.
        if (TextUtils.isEmpty(url) || path == null || !url.contains(path)) {
            // Came from a different page, discard the current load
            cancelSpan(loadSpan);
            return;
        }

        SentryLongDate finishTimestamp = null;
        // Expects JSON such as {"timestamp": 1500}, read as milliseconds and converted to
        // nanoseconds (1500 ms becomes 1,500,000,000 ns). A missing, unparsable or non-positive
        // value leaves finishTimestamp null.
        if (!TextUtils.isEmpty(timstamp)) {
            long timestamp = -1;
            try {
                JSONObject timestampObj = new JSONObject(timstamp);
                timestamp = timestampObj.optLong(TIMESTAMP_KEY, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (timestamp > 0) {
                finishTimestamp =
                        new SentryLongDate(TimeUnit.MILLISECONDS.toNanos(timestamp));
            }
        }

        if (loadSpan != null) {
            loadSpan.finish(SpanStatus.OK, finishTimestamp);
        }
    }

    /**
     * Creates pageLoadSpan at most once, when page init reports finished, so page-load timing
     * starts after page init.
     */
    @Override
    public void onPageInitFinished(String url) {
        if (pageInitSpan != null) {
            pageInitSpan.finish(SpanStatus.OK);
        }

        if (loadSpan != null && pageLoadSpan == null) {
            pageLoadSpan = loadSpan.startChild(PAGE_LOAD_OP);
        }
    }

    /**
     * Ignores empty urls, so the previous url and path stay in place.
     */
    private void setUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        this.url = url;
        this.path = parsePath(url);
    }

    /**
     * startLoadSpan does nothing if a transaction already exists, so here only the initial-load
     * span is new; it ends in onWebViewAttached.
     */
    @Override
    public void onPageStarted(String url) {
        setUrl(url);
        startLoadSpan();

        if (loadSpan != null) {
            initialSpan = loadSpan.startChild(INITIAL_LOAD_OP);
        }
    }

    @Override
    public void onPageInitStarted(String url) {
        if (loadSpan != null && pageInitSpan == null) {
            pageInitSpan = loadSpan.startChild(PAGE_INIT_OP);
        }
    }

    @Override
    public void onPageLoadFinished(String url) {
        if (pageLoadSpan != null) {
            pageLoadSpan.finish(SpanStatus.OK);
        }
    }

    /**
     * Stores the view that startBlankTrace needs; the url argument is not used.
     */
    @Override
    public void onWebViewAttached(View view, String url) {
        this.view = view;
        if (initialSpan != null) {
            initialSpan.finish(SpanStatus.OK);
        }
        startBlankTrace();
    }

    /**
     * Drops an error in this order: outside the errorReportRate sample (a rate of 0.1 keeps about
     * 10%), a favicon resource failure, or the network reported unavailable. The network check is
     * skipped when no app context is set.
     */
    @Override
    public void onError(WebViewErrorParams params) {
        double r = random.nextDouble();
        FbManager sdkInner = FbManager.INSTANCE;

        if (r > sdkInner.getBlankScreenDetectConfig().getErrorReportRate()) {
            // 错误采样未命中
            return;
        }

        if (params.resourceUrl != null && params.resourceUrl.contains(FAVICON_RESOURCE)) {
            return;
        }

        // 断网条件下不进行该情况上报
        if (sdkInner.getAppContext() != null
                && !sdkInner.getNetworkStateChecker().isNetworkAvailable(sdkInner.getAppContext())) {
            return;
        }

        String message = params.errorCode + " " + params.errorDesc;
        FbLogReporter.ErrorCode tag = params.slsErrorCode;
        FbLogReporter.createErrorReporter(tag, message)
                .addParam("url", params.url)
                .addParam("path", parsePath(params.url))
                .addParam("resourceUrl", params.resourceUrl)
                .send();
    }

    @Override
    public void startMonitoring(Context context, String url) {
        setUrl(url);
        startLoadSpan();
        blankTracer = new WebViewBlankScreenTracer();
        startBlankTrace();
    }

    @Override
    public void onDestroy() {
        // Cancels the child spans before the root transaction, then stops any capture still queued
        // on the tracer.
        cancelSpan(initialSpan);
        cancelSpan(pageInitSpan);
        cancelSpan(pageLoadSpan);
        cancelSpan(loadSpan);
        if (blankTracer != null) {
            blankTracer.cancelPendingCapture();
        }
    }

    private void cancelSpan(ISpan span) {
        if (span != null) {
            span.finish(SpanStatus.CANCELLED);
        }
    }

    /**
     * Returns the url's path, or null when parsing throws.
     */
    private String parsePath(String url) {
        try {
            return Uri.parse(url).getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Opens the load transaction at most once per monitor, and only after setUrl has stored a url
     * with a non-null path.
     */
    private void startLoadSpan() {
        if (url == null || path == null || loadSpan != null) {
            return;
        }

        loadSpan = Sentry.startTransaction(path, UI_LOAD_OP);
        loadSpan.setTag(URL_KEY, url);
        loadSpan.setTag(TBS_FLAG_KEY, tbsBrowser);
    }

    /**
     * Needs the view from onWebViewAttached and the tracer from startMonitoring, so whichever
     * arrives last starts tracing. The tracer ignores later calls once a capture is scheduled.
     */
    private void startBlankTrace() {
        if (view == null || blankTracer == null) {
            return;
        }

        blankTracer.startTracing(view, url, path, tbsBrowser);
    }
}
