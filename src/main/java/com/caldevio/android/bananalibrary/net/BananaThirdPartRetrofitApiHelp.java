/*
 * Builds one Retrofit proxy for an outside API at construction, with a fixed base URL, a stock
 * Gson converter, the Banana call adapter and the shared external OkHttp client. Both getters
 * return that same proxy.
 */
package com.caldevio.android.bananalibrary.net;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BananaThirdPartRetrofitApiHelp<T> implements IBananaRetrofitApiHelper<T> {
    private final Class<T> apiClass;
    private String baseUrl;
    private T apiHelper;

    public BananaThirdPartRetrofitApiHelp(Class<T> apiClass, String baseUrl) {
        this.apiClass = apiClass;
        this.baseUrl = baseUrl;
        // Built eagerly, so an invalid base URL makes the constructor throw.
        this.apiHelper = buildApi();
    }

    private T buildApi() {
        return new Retrofit.Builder()
                .addCallAdapterFactory(new BananaCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(ExternalOkHttpClientFactory.getInstance().getClient())
                .baseUrl(baseUrl)
                .build()
                .create(apiClass);
    }

    @Override
    public T getRetrofitApiHelper() {
        return apiHelper;
    }

    @Override
    public T getRetrofitApiHelperWithoutCertificate() {
        return apiHelper;
    }
}
