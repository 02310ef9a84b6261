/*
 * Gives the SDK its own final HttpException subtype, carrying a message and optionally the
 * throwable that caused it.
 */
package com.privovel.evidenceSdk.http.exception;

import com.hjq.http.exception.HttpException;

public final class Exception extends HttpException {
    public Exception(String message) {
        super(message);
    }

    public Exception(String message, Throwable throwable) {
        super(message, throwable);
    }
}
