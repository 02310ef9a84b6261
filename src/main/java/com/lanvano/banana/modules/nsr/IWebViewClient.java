/*
 * Declares the page-state callbacks a page handles for a Tencent SDK WebView, matching the
 * standard WebViewClient hooks. They cover page start and finish, general, resource, HTTP and SSL
 * errors, the decision to override URL loading, and interception of resource requests.
 * Implementers receive the same WebView, request and error types that the Tencent SDK passes.
 */
package com.lanvano.banana.modules.nsr;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/**
 * 封装状态的回调
 */

public interface IWebViewClient {

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedResourceError(WebView view, WebResourceRequest request, WebResourceError error);

    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError);

    WebResourceResponse shouldInterceptRequest(WebView webView, final String url);
}
