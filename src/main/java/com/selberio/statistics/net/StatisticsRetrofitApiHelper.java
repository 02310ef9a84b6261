/*
 * Lazy singleton that builds the IStatisticsRetrofitApiHelper service on the first getApi call,
 * using the RxJava2 call adapter, the Gson converter, StatisticsConfig.baseUrl and the stored
 * OkHttpClient. The service is then cached, so later changes to baseUrl or the client do not reach
 * it.
 */
package com.selberio.statistics.net;

import com.selberio.statistics.infrastructure.StatisticsConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class StatisticsRetrofitApiHelper {

    private IStatisticsRetrofitApiHelper apiService;
    private OkHttpClient okHttpClient;

    private static class StatisticsRetrofitApiHelperHolder {
        private static final StatisticsRetrofitApiHelper INSTANCE = new StatisticsRetrofitApiHelper();
    }

    private StatisticsRetrofitApiHelper() {}

    public static StatisticsRetrofitApiHelper getInstance() {
        return StatisticsRetrofitApiHelperHolder.INSTANCE;
    }

    public IStatisticsRetrofitApiHelper getApi() {
        if (apiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(StatisticsConfig.baseUrl)
                    .client(okHttpClient)
                    .build();
            apiService = retrofit.create(IStatisticsRetrofitApiHelper.class);
        }
        return apiService;
    }

    /**
     * Must be called before the first getApi to take effect.
     */
    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }
}
