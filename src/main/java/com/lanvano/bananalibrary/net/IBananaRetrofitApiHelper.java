package com.lanvano.bananalibrary.net;

/**
 * 分两种情况： 一种证书情况 一种是无证书的情况
 *
 */

public interface IBananaRetrofitApiHelper<T> {

    /**
     * 创建带证书的请求
     */
    T getRetrofitApiHelper();

    /**
     * 创建不带证书的请求
     */
    T getRetrofitApiHelperWithoutCertificate();
}
