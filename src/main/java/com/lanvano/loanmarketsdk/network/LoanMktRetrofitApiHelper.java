/*
 * Builds and caches two Retrofit proxies of LoanMktApiInterface, one on the private client and one
 * on the public client, both pointed at the API base URL from the injected app config. Each getter
 * rebuilds its proxy when it is missing or when the configured URL no longer matches the cached
 * one. On a URL change, the getter also clears the other proxy, because both share one baseUrl
 * field. The injected fields must be set before either getter runs.
 */
package com.lanvano.loanmarketsdk.network;

import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.net.BananaCallAdapterFactory;
import com.caldevio.android.bananalibrary.net.BananaGsonConvertFactory;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;
import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory;

import java.net.URL;

import javax.inject.Inject;

import retrofit2.Retrofit;

public final class LoanMktRetrofitApiHelper implements IBananaRetrofitApiHelper {
    @Inject protected ApplicationGlobal applicationGlobal;
    @Inject protected InternalOkHttpClientFactory okHttpClientFactory;
    @Inject protected BananaCallAdapterFactory callAdapterFactory;
    @Inject protected BananaGsonConvertFactory gsonConvertFactory;

    private LoanMktApiInterface privateDataApi;
    private LoanMktApiInterface publicApi;
    /**
     * Shared by both getters; it records the URL that the current proxies were built with.
     */
    private URL baseUrl;

    @Override
    public Object providePrivateDataApi() {
        return getPrivateDataApi();
    }

    @Override
    public Object providePublicApi() {
        return getPublicApi();
    }

    @Inject public LoanMktRetrofitApiHelper() {
    }

    public LoanMktApiInterface getPrivateDataApi() {
        // Example: both proxies were built for URL A, and the config now returns B. This call sees
        // the mismatch, clears publicApi, sets baseUrl to B and rebuilds. A later getPublicApi
        // finds publicApi null and baseUrl already B, so it rebuilds only itself. Without the
        // clearing, it would see matching URLs and keep its A proxy.
        if (privateDataApi == null || baseUrl == null || !applicationGlobal.appConfig.getApiBaseUrl().toString().equals(baseUrl.toString())) {
            if (baseUrl == null || !applicationGlobal.appConfig.getApiBaseUrl().toString().equals(baseUrl.toString())) {
                publicApi = null;
            }
            baseUrl = applicationGlobal.appConfig.getApiBaseUrl();
            privateDataApi = createApi(baseUrl.toString(), applicationGlobal, true);
        }

        return privateDataApi;
    }

    public LoanMktApiInterface getPublicApi() {
        if (publicApi == null || baseUrl == null || !applicationGlobal.appConfig.getApiBaseUrl().toString().equals(baseUrl.toString())) {
            if (baseUrl == null || !applicationGlobal.appConfig.getApiBaseUrl().toString().equals(baseUrl.toString())) {
                privateDataApi = null;
            }
            baseUrl = applicationGlobal.appConfig.getApiBaseUrl();
            publicApi = createApi(baseUrl.toString(), applicationGlobal, false);
        }

        return publicApi;
    }

    /**
     * Each call makes a new Retrofit instance and proxy; isPrivate picks the client from
     * okHttpClientFactory, while both proxies use the same adapter and converter factories.
     */
    private LoanMktApiInterface createApi(String baseUrl, ApplicationGlobal appGlobal, boolean isPrivate) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(gsonConvertFactory)
                .baseUrl(baseUrl)
                .client(okHttpClientFactory.createClient(isPrivate))
                .build().create(LoanMktApiInterface.class);
    }
}
