/*
 * Builds a flat error record from the four kinds of X5 WebView load failure, tagging each with a
 * LogReporter error code. WebViewPerformanceMonitor serializes the record with Gson for Sentry and
 * passes its fields to LogReporter. Each create overload catches exceptions and still returns the
 * params, so fields set before a failure are kept and the rest stay null.
 */
package com.lanvano.generalloanlib.module.web.performance;

import android.content.Context;

import com.caldevio.android.bananalibrary.models.NoProguard;
import com.lanvano.generalloanlib.utils.LogReporter;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

@NoProguard
class WebViewErrorParams {

    /**
     * WEB_SSL for SSL errors, WEB_HTTP for HTTP error responses and WEB_COMMON for resource and
     * received errors.
     */
    public LogReporter.ErrorCode slsErrorCode;

    public String url;
    public String resourceUrl;

    public String errorDesc;
    /**
     * Kept as a string so the SSL primary error, the HTTP status and the WebView error code share
     * one field.
     */
    public String errorCode;

    public static WebViewErrorParams create(Context context, WebView view, SslError error) {
        WebViewErrorParams params = new WebViewErrorParams();
        try {
            params.slsErrorCode = LogReporter.ErrorCode.WEB_SSL;
            // url is the page the view shows, while resourceUrl is the failing request; for SSL
            // errors it comes from the error itself.
            params.url = view.getUrl();

            if (error != null) {
                params.resourceUrl = error.getUrl();
                params.errorCode = String.valueOf(error.getPrimaryError());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    public static WebViewErrorParams create(Context context, WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        WebViewErrorParams params = new WebViewErrorParams();
        try {
            params.slsErrorCode = LogReporter.ErrorCode.WEB_HTTP;
            params.url = view.getUrl();
            if (request != null) {
                // A null request leaves resourceUrl null, and reportError's favicon check accepts
                // that.
                params.resourceUrl = request.getUrl().toString();
            }

            if (errorResponse != null) {
                params.errorCode = String.valueOf(errorResponse.getStatusCode());
                params.errorDesc = errorResponse.getReasonPhrase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    public static WebViewErrorParams create(Context context, WebView webView, WebResourceRequest request, WebResourceError error) {
        WebViewErrorParams params = new WebViewErrorParams();
        try {
            params.slsErrorCode = LogReporter.ErrorCode.WEB_COMMON;
            params.url = webView.getUrl();
            if (request != null) {
                params.resourceUrl = request.getUrl().toString();
            }

            if (error != null) {
                params.errorCode = String.valueOf(error.getErrorCode());
                // getDescription returns a CharSequence, so it is converted for Gson and
                // LogReporter.
                params.errorDesc = error.getDescription().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    public static WebViewErrorParams create(Context context, WebView webView, int errorCode, String description, String failingUrl) {
        WebViewErrorParams params = new WebViewErrorParams();
        try {
            params.slsErrorCode = LogReporter.ErrorCode.WEB_COMMON;
            params.url = webView.getUrl();
            // The legacy callback supplies its values directly, so only a failure in getUrl can
            // leave fields unset.
            params.resourceUrl = failingUrl;
            params.errorCode = String.valueOf(errorCode);
            params.errorDesc = description;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }
}
