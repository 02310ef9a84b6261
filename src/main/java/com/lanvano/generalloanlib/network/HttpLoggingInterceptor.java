/*
 * OkHttp interceptor that forwards each request unchanged to the rest of the chain and returns its
 * response untouched.
 */
package com.lanvano.generalloanlib.network;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }

}
