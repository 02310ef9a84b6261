package com.caldevio.android.bananalibrary.net;

public interface IBananaRetrofitApiHelper<T> {

    T getRetrofitApiHelper();

    T getRetrofitApiHelperWithoutCertificate();

    /**
     * The API over the client with certificates, the same as getRetrofitApiHelper().
     */
    default T getApi() {
        return getRetrofitApiHelper();
    }
}
