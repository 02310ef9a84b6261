/*
 * OkHttp interceptor that passes the original request straight to the next link of the chain and
 * returns the result unchanged.
 */
package com.lanvano.generalloanlib.network;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class MockDnsErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
