/*
 * Lazily builds and caches two Retrofit proxies of the injected API interface, one with a client
 * requested with the certificate flag set and one without. Both point at the image server URL from
 * the app's server config and share one stored URL. When a getter sees that URL change, it
 * rebuilds its own proxy and drops the other.
 */
package com.caldevio.android.bananalibrary.net;

import androidx.annotation.Nullable;

import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;

import java.net.URL;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class BananaRetrofitApiHelpHolder<T> implements IBananaRetrofitApiHelper<T> {
    @Inject
    protected ApplicationGlobal appGlobal;
    private T apiHelper;
    /**
     * The URL the cached proxies were built for; null until either getter first runs.
     */
    private URL retrofitUrl;
    private T apiHelperWithoutCertificate;

    @Named("retrofitClass")
    @Inject
    protected Class<T> retrofitClass;

    @Inject
    protected InternalOkHttpClientFactory okHttpClientManager;

    @Nullable
    @Inject
    protected CallAdapter.Factory[] callAdapterFactories;

    @Inject
    protected BananaGsonConvertFactory convertFactoryAgent;

    protected T createRetrofit(String baseUrl, ApplicationGlobal appGlobal, boolean requiredCertificate) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Factories are added in array order, which is the order Retrofit consults them; a null
        // array leaves only Retrofit's built-in adapters. Retrofit also requires baseUrl to end in
        // "/".
        if (callAdapterFactories != null) {
            for (CallAdapter.Factory callAdapterFactory : callAdapterFactories) {
                builder.addCallAdapterFactory(callAdapterFactory);
            }
        }
        return builder
                .addConverterFactory(convertFactoryAgent)
                .baseUrl(baseUrl)
                .client(okHttpClientManager.getClient(requiredCertificate))
                .build()
                .create(retrofitClass);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getRetrofitApiHelper() {
        // Compared as strings, since URL.equals may resolve host names over the network.
        boolean serverChanged = retrofitUrl == null || !appGlobal.serverConfig.getImageServer().toString().equals(retrofitUrl.toString());
        if (apiHelper == null || serverChanged) {
            if (serverChanged) {
                // Without this, the other getter would see no change, because retrofitUrl is
                // updated below, and would return a proxy still bound to the old server. Example:
                // both proxies are built at A and the server moves to B; this call rebuilds
                // apiHelper for B, and the other proxy is rebuilt for B on its next call.
                this.apiHelperWithoutCertificate = null;
            }
            retrofitUrl = appGlobal.serverConfig.getImageServer();
            this.apiHelper = createRetrofit(retrofitUrl.toString(), appGlobal, true);
        }
        return apiHelper;
    }

    @Override
    public T getRetrofitApiHelperWithoutCertificate() {
        boolean serverChanged = retrofitUrl == null || !appGlobal.serverConfig.getImageServer().toString().equals(retrofitUrl.toString());
        if (apiHelperWithoutCertificate == null || serverChanged) {
            if (serverChanged) {
                this.apiHelper = null;
            }
            retrofitUrl = appGlobal.serverConfig.getImageServer();
            this.apiHelperWithoutCertificate = createRetrofit(retrofitUrl.toString(), appGlobal, false);
        }
        return apiHelperWithoutCertificate;
    }

    @Inject
    public BananaRetrofitApiHelpHolder() {
    }
}
