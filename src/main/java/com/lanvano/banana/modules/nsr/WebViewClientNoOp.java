/*
 * Implements IWebViewClient with every callback left empty, so page, resource, HTTP and SSL
 * notifications from the com.tencent.smtt WebView are ignored. The two methods that must return a
 * value give fixed answers.
 */
package com.lanvano.banana.modules.nsr;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

public class WebViewClientNoOp implements IWebViewClient {
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {

    }

    @Override
    public void onReceivedResourceError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {

    }

    @Override
    public void onPageFinished(WebView webView, String url) {

    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Returns null for every URL, so no replacement response is supplied.
        return null;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returns false for every URL, so this client never reports a navigation as handled by
        // itself.
        return false;
    }
}
