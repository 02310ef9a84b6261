/*
 * Callback contract for the start, finish and release of a WebView tied to an NSR route page.
 */
package tech.almerix.android.browser.interfaces;

public interface NsrWebViewHandler {


    void onPageStarted(IFbWebView nsrWebView, String nsrRoutePage);

    void onPageFinished(IFbWebView nsrWebView, String nsrRoutePage);

    void onPageReleased(IFbWebView nsrWebView);
}
