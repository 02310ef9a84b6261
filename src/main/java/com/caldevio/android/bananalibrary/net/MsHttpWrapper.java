/*
 * Static helpers that send an HTTP request asynchronously through the shared client from
 * ExternalOkHttpClientFactory and pass the outcome to an optional CallBackFunction. get and post
 * both forward to request. request turns the header map into OkHttp headers, builds an optional
 * body typed by the map's Content-Type entry, and enqueues the call, so callbacks run on OkHttp's
 * worker threads rather than on the caller's thread.
 */
package com.caldevio.android.bananalibrary.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;

public class MsHttpWrapper {

    private static final String CONTENT_TYPE = "Content-Type";

    public static void get(String url, @Nullable MsHttpWrapper.CallBackFunction callback) {
        request(null, url, "GET", null, callback);
    }

    public static void post(HashMap<String, String> headers, String url,
                            @Nullable String body, @Nullable MsHttpWrapper.CallBackFunction callback) {
        request(headers, url, "POST", body, callback);
    }

    public static void request(@Nullable HashMap<String, String> requestProperties, String url,
                               String method, @Nullable String body, @Nullable MsHttpWrapper.CallBackFunction callback) {
        // A null or empty URL returns silently: no request is made and the callback is never
        // invoked.
        if (TextUtils.isEmpty(url)) return;

        if (requestProperties == null) {
            requestProperties = new HashMap<String, String>();
        }
        RequestBody requestBody = buildRequestBody(requestProperties, body);
        // OkHttp rejects a null body for methods that require one, such as POST or PUT, so those
        // get an empty untyped body; for GET the null body passes through.
        Request request = new Request.Builder()
                .url(url)
                .headers(Headers.of(requestProperties))
                .method(method, requestBody == null && HttpMethod.requiresRequestBody(method) ? RequestBody.create(null, "") : requestBody)
                .build();

        OkHttpClient client = ExternalOkHttpClientFactory.getInstance().getClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The Response is handed on unread and is not closed here, so the callback has to
                // consume or close it.
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }

    private static RequestBody buildRequestBody(@NonNull HashMap<String, String> requestProperties, @Nullable String body) {
        // Content-Type is looked up by that exact key, so an entry spelled content-type leaves the
        // body without a media type.
        if (TextUtils.isEmpty(body)) {
            return null;
        } else {
            String contentType = requestProperties.get(CONTENT_TYPE);
            return RequestBody.create(TextUtils.isEmpty(contentType) ? null : MediaType.parse(contentType), body);
        }
    }

    public interface CallBackFunction {
        void onResponse(Response response);

        void onFailure(IOException e);
    }
}
