/*
 * Wraps an HTTP outcome in one of two forms. The error factories set only a non-empty errorMessage
 * and leave response null. create sets errorMessage to an empty string and copies status, URL,
 * method, headers and body text from an OkHttp response into the inner Response.
 */
package com.lanvano.generalloanlib.models;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Headers;

@SuppressWarnings("unused")
public class YqdHttpResponse {
    public Response response;

    public String errorMessage;

    @SuppressWarnings("unused")
    public class Response {
        public int httpStatusCode;

        public String url;

        public String method;

        public HashMap<String, String> header;

        public String body;
    }

    /**
     * A null throwable, or one with an empty message, becomes "network error". Otherwise
     * toString() is used, which includes the class name, for example "java.io.IOException:
     * timeout".
     */
    public static YqdHttpResponse createErrorResponse(Throwable throwable) {
        if(throwable == null || TextUtils.isEmpty(throwable.getMessage()))
            return createErrorResponse("network error");
        return createErrorResponse(throwable.toString());
    }

    /**
     * A null or empty message is replaced by "unknown error", so errorMessage is never empty on
     * this path.
     */
    public static YqdHttpResponse createErrorResponse(String errorMessage) {
        YqdHttpResponse response = new YqdHttpResponse();
        if (TextUtils.isEmpty(errorMessage)) {
            response.errorMessage = "unknown error";
        } else {
            response.errorMessage = errorMessage;
        }
        return response;
    }

    public static YqdHttpResponse create(okhttp3.Response httpResponse) {
        YqdHttpResponse response = new YqdHttpResponse();
        // An empty errorMessage is what separates this path from the error factories.
        response.errorMessage = "";
        // Response is an inner class, so it has to be created through the outer instance.
        Response realResponse = response.new Response();
        try {
            realResponse.httpStatusCode = httpResponse.code();
            realResponse.url = httpResponse.request().url().toString();
            realResponse.header = makeHeaders(httpResponse.headers());
            realResponse.method = httpResponse.request().method();
            // string() reads and consumes the body stream, so the OkHttp body cannot be read again
            // afterwards.
            realResponse.body = httpResponse.body() == null ? "" : httpResponse.body().string();
            response.response = realResponse;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return response;
    }

    private static HashMap<String, String> makeHeaders(Headers headers) {
        HashMap<String, String> map = new HashMap<>();

        if(headers != null) {
            // Headers.get returns the last value for a name, so a header repeated under one name
            // keeps only one entry in the map.
            for (String name : headers.names()) {
                map.put(name, headers.get(name));
            }
        }

        return map;
    }
}
