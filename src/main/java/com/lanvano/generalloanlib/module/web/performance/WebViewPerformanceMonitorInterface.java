/*
 * Callbacks a WebView host feeds to performance monitoring: four error hooks for SSL, legacy, HTTP
 * and resource failures, plus load-phase hooks. The tracing implementation needs onLoadStart
 * before the other load hooks and treats onPageStarted, onJsLoadStarted and onPageFinished as
 * successive phases.
 */
package com.lanvano.generalloanlib.module.web.performance;

import android.content.Context;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

public interface WebViewPerformanceMonitorInterface {

    void onSslError(WebView view, SslError error);

     void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onHttpError(WebView view, WebResourceRequest request, WebResourceResponse response);

    void onResourceError(WebView view, WebResourceRequest request, WebResourceError error);

    void onInitialLoaded(String url);

     void onPageStarted(String url);

     /**
      * json may carry a millisecond "timestamp" that becomes the end time.
      */
     void onPageFinished(String url, String json);

    void onBlankScreenCheck(View rootView, String url);

     void onJsLoadStarted(String url);

    void onLoadStart(Context context, String url);

    void onDestroy();
}
