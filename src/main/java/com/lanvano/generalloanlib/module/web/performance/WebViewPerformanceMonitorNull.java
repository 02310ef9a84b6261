/*
 * Does nothing for every monitor callback, so callers can hold a
 * WebViewPerformanceMonitorInterface without null checks; WebViewPerformanceMonitorHelper returns
 * this class when Sentry tracing is disabled, and no span, transaction, error report or
 * blank-screen capture is made.
 */
package com.lanvano.generalloanlib.module.web.performance;

import android.content.Context;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

public class WebViewPerformanceMonitorNull implements WebViewPerformanceMonitorInterface {
    @Override
    public void onSslError(WebView webView, SslError error) {

    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {

    }

    @Override
    public void onResourceError(WebView webView, WebResourceRequest request, WebResourceError error) {

    }

    @Override
    public void onInitialLoaded(String url) {

    }

    @Override
    public void onPageStarted(String url) {

    }

    @Override
    public void onPageFinished(String url, String json) {

    }

    /**
     * Doing nothing here also skips the delayed screenshot and the background analysis thread.
     */
    @Override
    public void onBlankScreenCheck(View rootView, String url) {

    }

    @Override
    public void onJsLoadStarted(String url) {

    }

    @Override
    public void onLoadStart(Context context, String url) {

    }

    /**
     * With no spans or scheduled captures, there is nothing to cancel.
     */
    @Override
    public void onDestroy() {

    }

}
