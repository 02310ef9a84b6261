/*
 * Declares the callbacks a WebView host forwards for load-phase timing, error reporting and
 * teardown, with startMonitoring starting a page's monitoring and onDestroy ending it.
 */
package tech.almerix.android.browser.blankMonitor;

import android.content.Context;
import android.view.View;

public interface WebViewPerformanceMonitorInterface {
    void onLoadFinished(String url, String timstamp);

    void onPageInitFinished(String url);

    void onPageStarted(String url);

    void onPageInitStarted(String url);

    void onPageLoadFinished(String url);

    void onWebViewAttached(View view, String url);

    void onError(WebViewErrorParams params);

    void startMonitoring(Context context, String url);

    void onDestroy();
}
