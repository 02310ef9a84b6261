/*
 * Builds OkHttp client builders with fixed timeouts of 30 seconds to connect, 120 to read and 180
 * to write, and retry on connection failure. Outside debug builds, when certificate names are
 * given, it installs a socket factory and trust manager built from those certificates together
 * with the platform hostname verifier. Callers get the builder rather than a client, so they can
 * add more before build().
 */
package com.caldevio.android.bananalibrary.net;

import android.content.Context;

import com.caldevio.android.bananalibrary.BananaCore;

import io.reactivex.annotations.Nullable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class DefaultOkHttpClient {

    public static OkHttpClient.Builder createDefaultBuilder() {
        // Null context and names skip the certificate branch, so outside debug builds OkHttp's
        // default TLS trust is kept.
        return createBuilder(null, null);
    }

    public static OkHttpClient.Builder createBuilder(Context context, @Nullable String[] certificateNames) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS).retryOnConnectionFailure(true);
        if (BananaCore.isDebug) {
            // BODY level logs headers and full bodies of every request and response.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
            HttpsUtils.SSLParams sslParams = HttpsUtils.createUnsafeSslParams();
            builder.sslSocketFactory(sslParams.socketFactory, sslParams.trustManager)
                    .hostnameVerifier(HttpsUtils.hostnameVerifier());
        } else {
            if (certificateNames != null && certificateNames.length > 0) {
                // A key store resource id of 0 loads no client key store, so only server trust is
                // configured and the null password is never read.
                HttpsUtils.SSLParams sslParams = HttpsUtils.createSslParamsWithCertificates(context,
                        0, null, certificateNames);
                builder.sslSocketFactory(sslParams.socketFactory, sslParams.trustManager)
                        .hostnameVerifier(HttpsUtils.hostnameVerifier());
            }
        }
        return builder;
    }
}
