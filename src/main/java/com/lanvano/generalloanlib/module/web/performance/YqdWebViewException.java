/*
 * Carries a Gson-serialized WebView error record as its message for Sentry capture.
 */
package com.lanvano.generalloanlib.module.web.performance;

public class YqdWebViewException extends Exception {

    public YqdWebViewException(String message) {
        super(message);
    }
}
