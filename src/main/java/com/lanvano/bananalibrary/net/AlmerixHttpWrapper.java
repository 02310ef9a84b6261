/*
 * Sends asynchronous HTTP requests through the shared client from ExternalOkHttpClientFactory and
 * reports the outcome to an optional CallBackFunction. get and post both call request. request
 * builds headers from a map, turns string content into a body typed by the map's Content-Type
 * entry, and enqueues the call. Results arrive on OkHttp's background threads, not on the caller's
 * thread.
 */
package com.lanvano.bananalibrary.net;

import android.text.TextUtils;

import com.caldevio.android.bananalibrary.net.ExternalOkHttpClientFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;

public class AlmerixHttpWrapper {

    private static final String CONTENT_TYPE = "Content-Type";

    public static void get(String url, @Nullable CallBackFunction callBackFunction) {
        request(null, url, "GET", null, callBackFunction);
    }

    public static void post(HashMap<String, String> headerMap, String url, @Nullable String content, @Nullable CallBackFunction callBackFunction) {
        request(headerMap, url, "POST", content, callBackFunction);
    }

    /**
     * An empty or null url returns at once, and the callback is never called. Content must be
     * empty for methods such as GET, because OkHttp rejects a body there. For methods that need a
     * body, such as POST with null content, an empty body is used instead.
     */
    public static void request(@Nullable HashMap<String, String> headerMap, String url, String method, @Nullable String content, @Nullable CallBackFunction callBackFunction) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (headerMap == null) {
            headerMap = new HashMap<>();
        }

        RequestBody body = createRequestBody(headerMap, content);
        Request request = new Request.Builder()
                .url(url)
                .headers(Headers.of(headerMap))
                .method(method, body == null && HttpMethod.requiresRequestBody(method) ? RequestBody.create(null, "") : body)
                .build();

        ExternalOkHttpClientFactory.getInstance()
                .getClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (callBackFunction != null) {
                            callBackFunction.onFailure(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (callBackFunction != null) {
                            // The Response is passed on unread and unclosed, so the callback owns
                            // reading and closing its body.
                            callBackFunction.onResponse(response);
                        }
                    }
                });

    }

    /**
     * Returns null for null or empty content. The media type comes only from the exact key
     * "Content-Type" in the map, so a "content-type" key is not found and the body is sent without
     * a type.
     */
    private static RequestBody createRequestBody(@NonNull HashMap<String, String> headerMap, @Nullable String content) {

        if (TextUtils.isEmpty(content)) {
            return null;
        }

        String contentType = headerMap.get(CONTENT_TYPE);
        MediaType mediaType = null;
        if (!TextUtils.isEmpty(contentType)) {
            mediaType = MediaType.parse(contentType);
        }
        return RequestBody.create(mediaType, content);
    }

    /**
     * Receives either the IOException or the Response of an enqueued call, never both for one
     * request.
     */
    public interface CallBackFunction {

        /**
         * Http请求失败的回调
         */
        void onFailure(IOException e);

        /**
         * Http请求成功的回调
         */
        void onResponse(Response response);
    }
}
