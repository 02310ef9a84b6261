/*
 * Produces OkHttpClient builders with fixed timeouts (30 s connect, 120 s read, 180 s write) and
 * retry on connection failure. Certificate-based TLS is added only when certificate names are
 * given.
 */
package com.lanvano.bananalibrary.net;

import android.content.Context;

import io.reactivex.annotations.Nullable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class DefaultOkHttpClient {

    /**
     * 构造出OkHttpClient.Builder，有证书时配置证书校验
     */
    public static OkHttpClient.Builder createBuilder(Context context, @Nullable String[] certificateNames) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // Null or empty names keep the platform's default TLS trust. Otherwise HttpsUtils builds
        // trust from the named certificates, with no client key store (resource id 0).
        if (certificateNames != null && certificateNames.length > 0) {
            final HttpsUtils.SSLParams sslParams = HttpsUtils.getSslParams(context, 0, null, certificateNames);
            builder.sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager)
                    .hostnameVerifier(HttpsUtils.hostnameVerifier());
        }

        return builder;
    }

    public static OkHttpClient.Builder createDefaultBuilder(){
        return createBuilder(null, null);
    }
}
