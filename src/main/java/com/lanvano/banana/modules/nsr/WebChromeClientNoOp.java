/*
 * Implements IWebChromeClient with empty progress and title callbacks, so every notification is
 * ignored.
 */
package com.lanvano.banana.modules.nsr;

import com.tencent.smtt.sdk.WebView;

class WebChromeClientNoOp implements IWebChromeClient {
    @Override
    public void onProgressChanged(WebView webView, int newProgress) {

    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {

    }
}
