/*
 * Builds and caches two OkHttpClients, a secure one and a default one, from injected parts. The
 * fields are filled by injection after construction, so getClient should only be called once
 * injection is done; each client is built on its first request and then reused. Both clients share
 * the injected interceptors, network interceptors, cookie jar, DNS and event listener factory, and
 * any of these left null is skipped.
 */
package com.caldevio.android.bananalibrary.net;

import android.os.Build;

import androidx.annotation.Nullable;

import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@Singleton
public class InternalOkHttpClientFactory {
    private OkHttpClient secureClient;
    private OkHttpClient defaultClient;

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
    @Nullable
    @Named("cookieJar")
    protected CookieJar cookieJar;
    @Inject
    @Nullable
    protected Dns dns;
    @Inject
    @Nullable
    protected EventListener.Factory eventListenerFactory;

    @Inject
    public InternalOkHttpClientFactory() {

    }

    private OkHttpClient createClient(boolean needSecure) {
        OkHttpClient.Builder builder;
        if (needSecure) {
            // Only below Android 7.0 (API 24) does the secure client install the injected
            // certificates; from that version on both variants use the default builder, so the two
            // clients are configured alike.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                builder = DefaultOkHttpClient.createBuilder(appGlobal.applicationContext, certificateNames);
            } else {
                builder = DefaultOkHttpClient.createDefaultBuilder();
            }
        } else {
            builder = DefaultOkHttpClient.createDefaultBuilder();
        }
        if (eventListenerFactory != null) {
            builder.eventListenerFactory(eventListenerFactory);
        }
        // Application interceptors are added in array order after any the builder already holds,
        // such as the debug logging interceptor.
        if (this.interceptors != null) {
            for (Interceptor interceptor : this.interceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        if (this.networkInterceptors != null) {
            for (Interceptor interceptor : this.networkInterceptors) {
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
     * needSecure picks the cache slot; the first call for each value builds through createClient,
     * and later calls return that same instance.
     */
    public OkHttpClient getClient(boolean needSecure) {
        if (needSecure) {
            if (secureClient == null) {
                secureClient = createClient(true);
            }
            return secureClient;
        } else {
            if (defaultClient == null) {
                defaultClient = createClient(false);
            }
            return defaultClient;
        }
    }

}
