/*
 * Empty marker type through which the NsrWebViewHandler callbacks refer to a WebView.
 */
package tech.almerix.android.browser.interfaces;

public interface IFbWebView {
}
