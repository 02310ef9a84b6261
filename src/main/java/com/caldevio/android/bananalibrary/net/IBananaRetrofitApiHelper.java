package com.caldevio.android.bananalibrary.net;

public interface IBananaRetrofitApiHelper<T> {

    T getRetrofitApiHelper();

    T getRetrofitApiHelperWithoutCertificate();
}
