/*
 * Implements every monitor callback as an empty method, so hosts can call the interface without
 * checking whether tracing is on. The helper returns this class when tracing is disabled, and then
 * nothing is timed, sampled or reported.
 */
package tech.almerix.android.browser.blankMonitor;

import android.content.Context;
import android.view.View;

public class WebViewPerformanceMonitorNull implements WebViewPerformanceMonitorInterface {
    @Override
    public void onLoadFinished(String url, String timstamp) {

    }

    @Override
    public void onPageInitFinished(String url) {

    }

    @Override
    public void onPageStarted(String url) {

    }

    @Override
    public void onPageInitStarted(String url) {

    }

    @Override
    public void onPageLoadFinished(String url) {

    }

    @Override
    public void onWebViewAttached(View view, String url) {

    }

    @Override
    public void onError(WebViewErrorParams params) {

    }

    @Override
    public void startMonitoring(Context context, String url) {

    }

    @Override
    public void onDestroy() {

    }
}
