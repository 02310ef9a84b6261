/*
 * Static helpers for an IWebViewInstance: load a URL, inside the performance proxy's trace when
 * one is present, check load progress and map load error codes.
 */
package com.lanvano.banana.modules.nsr;

import android.graphics.Bitmap;
import android.net.Uri;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public final class WebViewProxyUtils {
    /**
     * Without a proxy the URL loads directly; with one, the load runs inside traceLoadUrl so its
     * loadUrl span times it, after onLoadUrl updates the path tag. JSHookAop.loadUrl runs just
     * before each load.
     */
    public static void loadUrl(IWebViewInstance instance, String url) {
        if(instance.getWebPerformanceProxy() == null) {
            WebView webView = instance.getWebView();
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        } else {
            instance.getWebPerformanceProxy().traceLoadUrl(new Runnable() {
                @Override
                public void run() {
                    instance.getWebPerformanceProxy().onLoadUrl(url);
                    WebView webView = instance.getWebView();
                    JSHookAop.loadUrl(webView, url);
                    webView.loadUrl(url);
                }
            });
        }
    }

    public static boolean isProgressIncomplete(IWebViewInstance instance) {
        if (instance.getWebView() == null)
            return false;
        // Progress of 100 counts as complete, and so does a missing WebView.
        return instance.getWebView().getProgress() <= 99;
    }

    public static Map createExtraMap(IWebViewInstance instance) {
        return new HashMap();
    }


    /**
     * Returns -2 whenever the failing URL has the same host as the view's current URL; otherwise
     * -2 becomes 998 and other codes pass through. Any exception, e.g. from a null URL or host,
     * returns errorCode unchanged.
     */
    public static int resolveErrorCode(IWebViewInstance instance, WebView webView, String failingUrl, int errorCode) {
        try {
            String safeUrl = webView.getUrl();
            if (Uri.parse(safeUrl).getHost().equals(Uri.parse(failingUrl).getHost())) {
                return -2;
            }
            if (errorCode == -2) {
                errorCode = errorCode + 1000;
            }
        } catch (Exception ignored) {
        }
        return errorCode;
    }


    public static void onPageStarted(IWebViewInstance instance, String url, Bitmap favicon) {

    }

    public static void onPageFinished(IWebViewInstance instance, WebView webView, String url) {

    }

    public static void onResume(IWebViewInstance instance) {

    }
}
