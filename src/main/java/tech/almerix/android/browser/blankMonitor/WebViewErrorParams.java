package tech.almerix.android.browser.blankMonitor;

import tech.almerix.android.browser.utils.FbLogReporter;

/**
 * One WebView error as WebViewPerformanceMonitor reports it: the error kind, the
 * page, the failing resource and the error itself.
 */
public class WebViewErrorParams {
    public FbLogReporter.ErrorCode slsErrorCode;
    public String url;
    public String resourceUrl;
    public String errorDesc;
    public String errorCode;
}
