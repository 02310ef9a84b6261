/*
 * Builds and caches two OkHttpClients, one meant for certificate trust and one plain, from
 * Dagger-injected interceptors, cookie jar, DNS and event listener factory. getClient creates each
 * kind via createClient on its first request and returns the cached one after that. The injected
 * fields must be set before the first call.
 */
package com.lanvano.bananalibrary.net;

import android.os.Build;

import androidx.annotation.Nullable;

import com.lanvano.bananalibrary.infrastructure.ApplicationGlobal;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * OkHttpClient 创建工厂
 */
@Singleton
public class InternalOkHttpClientFactory {

    @Inject
    @Named("networkInterceptor")
    protected Interceptor[] networkInterceptors;
    @Inject
    protected ApplicationGlobal appGlobal;
    @Inject
    @Named("interceptor")
    protected Interceptor[] interceptors;
    @Inject
    @Named("certificateName")
    protected String[] certificateNames;
    @Inject
    @Named("cookieJar")
    @Nullable
    protected CookieJar cookieJar;
    @Inject
    @Nullable
    protected Dns dns;
    @Inject
    @Nullable
    protected EventListener.Factory eventListenerFactory;

    private OkHttpClient certifiedClient;
    private OkHttpClient plainClient;

    /**
     * Only below Android N (API 24) does the certificate path use certificateNames. From N on,
     * both kinds start from the same default builder, so they differ only in being separate
     * instances.
     */
    private OkHttpClient createClient(boolean withCertificate) {
        OkHttpClient.Builder builder;
        if (withCertificate) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                builder = DefaultOkHttpClient.createBuilder(appGlobal.appContext, certificateNames);
            } else {
                builder = DefaultOkHttpClient.createDefaultBuilder();
            }
        } else {
            builder = DefaultOkHttpClient.createDefaultBuilder();
        }

        if (eventListenerFactory != null) {
            builder.eventListenerFactory(eventListenerFactory);
        }

        // Null arrays are skipped. Application interceptors and then network interceptors are
        // added in array order, which is the order OkHttp runs them in.
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        if (networkInterceptors != null) {
            for (Interceptor interceptor : networkInterceptors) {
                builder.addNetworkInterceptor(interceptor);
            }
        }

        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }

        if (dns != null) {
            builder.dns(dns);
        }

        return builder.build();
    }

    /**
     * The true and false clients live in separate fields, and a cached client is returned
     * unchanged even if the injected fields change later.
     */
    public OkHttpClient getClient(boolean withCertificate) {
        if (withCertificate) {
            if (certifiedClient == null) {
                certifiedClient = createClient(true);
            }

            return certifiedClient;
        } else {
            if (plainClient == null) {
                plainClient = createClient(false);
            }

            return plainClient;
        }
    }

    @Inject
    public InternalOkHttpClientFactory() {
    }
}
