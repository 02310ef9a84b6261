/*
 * Implements IWebPage with empty attach, start-activity and load-report methods, so calls to them
 * have no effect. It still hands out usable collaborators: a no-op chrome client and a no-op view
 * client, each created once per page object, and the application instance as its context.
 */
package com.lanvano.banana.modules.nsr;

import android.content.Context;
import android.content.Intent;

import com.tencent.smtt.sdk.WebView;
import com.caldevio.android.bananalibrary.common.BananaBaseApplication;

class WebPageNoOp implements IWebPage {
    private IWebChromeClient webChromeClient = new WebChromeClientNoOp();
    private IWebViewClient webViewClient = new WebViewClientNoOp();

    @Override
    public void attachWebView(WebView webView) {

    }

    @Override
    public void startActivity(Intent intent) {

    }

    @Override
    public IWebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    @Override
    public IWebViewClient getWebViewClient() {
        return webViewClient;
    }

    @Override
    public Context getActivity() {
        return BananaBaseApplication.getInstance();
    }

    @Override
    public void reportLoad(String url, boolean isSuccess) {

    }
}
