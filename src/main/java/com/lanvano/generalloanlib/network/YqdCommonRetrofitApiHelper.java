/*
 * Builds and caches two Retrofit services for IYqdCommonApi, one with a certificate-requiring
 * OkHttp client and one without, both pointed at the server config's image server URL. Each getter
 * compares its cached base URL with the current one and rebuilds its service when they differ, so
 * a server switch takes effect on the next call. All injected fields must be set before any getter
 * runs, because createApiService reads them.
 */
package com.lanvano.generalloanlib.network;

import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.net.BananaCallAdapterFactory;
import com.caldevio.android.bananalibrary.net.BananaGsonConvertFactory;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;
import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory;

import java.net.URL;

import javax.inject.Inject;

import retrofit2.Retrofit;

public final class YqdCommonRetrofitApiHelper implements IBananaRetrofitApiHelper<IYqdCommonApi> {
    @Inject protected ApplicationGlobal appGlobal;
    @Inject protected InternalOkHttpClientFactory okHttpClientManager;
    @Inject protected BananaCallAdapterFactory callAdapterFactory;
    @Inject protected BananaGsonConvertFactory convertFactoryAgent;
    /**
     * Created here rather than injected, and added after callAdapterFactory, so Retrofit uses it
     * only for return types the first factory declines.
     */
    protected SuspendCallAdapterFactory suspendCallAdapterFactory = new SuspendCallAdapterFactory();
    /**
     * URL the cached apiService was built with; null until the first build.
     */
    private URL baseUrl;
    private URL baseUrlWithoutCertificate;
    private IYqdCommonApi apiService;
    private IYqdCommonApi apiServiceWithoutCertificate;

    @Inject
    public YqdCommonRetrofitApiHelper() {
    }

    /**
     * needCertificate selects which client the factory supplies; each call builds a new Retrofit
     * instance and service proxy.
     */
    private IYqdCommonApi createApiService(String baseUrl, ApplicationGlobal appGlobal, boolean needCertificate) {
        return new Retrofit.Builder().addCallAdapterFactory(callAdapterFactory)
                .addCallAdapterFactory(suspendCallAdapterFactory)
                .addConverterFactory(convertFactoryAgent)
                .baseUrl(baseUrl)
                .client(okHttpClientManager.getClient(needCertificate))
                .build()
                .create(IYqdCommonApi.class);
    }

    @Override
    public IYqdCommonApi getRetrofitApiHelper() {
        // Rebuild the service whenever the configured server URL has changed
        if(apiService == null || baseUrl == null || !appGlobal.serverConfig.getImageServer().toString().equals(baseUrl.toString())) {
            // Reached on first use or when the URL text has changed; URLs are compared by string
            // form, so an equal address in a new URL object reuses the cached service, and the
            // stored URL and service are replaced together.
            baseUrl = appGlobal.serverConfig.getImageServer();
            apiService = createApiService(baseUrl.toString(), appGlobal, true);
        }
        return apiService;
    }

    @Override
    public IYqdCommonApi getRetrofitApiHelperWithoutCertificate() {
        // Same rebuild check as above. It keeps its own base URL field, separate from the
        // certificate-checked service.
        if(apiServiceWithoutCertificate == null || baseUrlWithoutCertificate == null || !appGlobal.serverConfig.getImageServer().toString().equals(baseUrlWithoutCertificate.toString())) {
            baseUrlWithoutCertificate = appGlobal.serverConfig.getImageServer();
            apiServiceWithoutCertificate = createApiService(baseUrlWithoutCertificate.toString(), appGlobal, false);
        }
        return apiServiceWithoutCertificate;
    }
}
