/*
 * OkHttp interceptor: when the SDK's base URL equals one fixed literal, each request's scheme
 * becomes https and its host a fixed host, while every other request goes on with its URL
 * untouched.
 */
package com.privovel.evidenceSdk.http.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.privovel.evidenceSdk.EvidenceSdk;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 当 SDK 的 baseUrl 为指定的测试地址时，把请求地址替换为 https 的 OCR 域名
 */
public class UrlInterceptor implements Interceptor {


    /**
     * Keeps the path, query and fragment of the given URL and swaps only the scheme and host.
     */
    private HttpUrl createUrl(HttpUrl url) {
        return url.newBuilder()
                .scheme("https")
                .host("ocr.evidence.example")
                .build();
    }
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        // The base URL is read on every request, so a change to it takes effect from the next call
        // onward; method, headers and body are carried over by newBuilder in either branch.
        if (!TextUtils.isEmpty(EvidenceSdk.getInstance().getBaseUrl()) && "https://ocr.test.com".equals(EvidenceSdk.getInstance().getBaseUrl())) {
            HttpUrl newUrl = createUrl(originalRequest.url());
            builder.url(newUrl);
        }
        return chain.proceed(builder.build());

    }


}
