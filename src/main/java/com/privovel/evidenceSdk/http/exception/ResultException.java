/*
 * An HttpException that also carries the parsed HttpData response, so code that catches a failed
 * result can still read what the server returned.
 */
package com.privovel.evidenceSdk.http.exception;

import androidx.annotation.NonNull;

import com.hjq.http.exception.HttpException;
import com.privovel.evidenceSdk.http.HttpData;

public final class ResultException extends HttpException {

    /** Http 请求返回的 HttpData */
    private final HttpData<?> mData;

    public ResultException(String message, HttpData<?> data) {
        super(message);
        mData = data;
    }

    public ResultException(String message, Throwable cause, HttpData<?> data) {
        super(message, cause);
        mData = data;
    }

    /**
     * Returns the data passed to the constructor, as the same reference.
     */
    @NonNull
    public HttpData<?> getHttpData() {
        return mData;
    }
}
