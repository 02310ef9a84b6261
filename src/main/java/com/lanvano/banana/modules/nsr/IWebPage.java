/*
 * Describes a page host that supplies its WebView clients, starts activities, exposes its Context,
 * takes a WebView and reports load results.
 */
package com.lanvano.banana.modules.nsr;

import android.content.Context;
import android.content.Intent;

import com.tencent.smtt.sdk.WebView;

public interface IWebPage {

    IWebViewClient getWebViewClient();

    IWebChromeClient getWebChromeClient();

    void startActivity(Intent intent);

    Context getActivity();

    void attachWebView(WebView webView);

    void reportLoad(String pageUrl, boolean error);
}
