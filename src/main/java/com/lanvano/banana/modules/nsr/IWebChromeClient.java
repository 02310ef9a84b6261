/*
 * Declares the loading-progress and page-title callbacks that a WebView sends to its page.
 */
package com.lanvano.banana.modules.nsr;

import com.tencent.smtt.sdk.WebView;

public interface IWebChromeClient {
    void onProgressChanged(WebView webView, int progress);

    void onReceivedTitle(WebView webView, String title);
}
