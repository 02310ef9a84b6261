// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): the X5 WebViewClient of a BridgeWebView. It installs the
// page side of the bridge when a page finishes and takes the page's "yy://" messages (see BridgeWebView).
package com.github.lzyzsd.jsbridge;

import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith(BridgeWebView.RETURN_PREFIX)) {
            webView.dispatch(Uri.decode(url.substring(BridgeWebView.RETURN_PREFIX.length())));
            return true;
        }
        return url.startsWith(BridgeWebView.SCHEME) || super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.installBridge();
    }
}
