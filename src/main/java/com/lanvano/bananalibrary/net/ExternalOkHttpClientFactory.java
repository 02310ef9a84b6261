/*
 * Holds one process-wide OkHttpClient built from the default builder, with no certificates. The
 * nested holder class creates the factory on the first getInstance call. The synchronized
 * getClient builds the client on first use and returns that same client on every later call.
 */
package com.lanvano.bananalibrary.net;

import okhttp3.OkHttpClient;

/**
 * OkHttpClient 不需要证书
 *
 */
public final class ExternalOkHttpClientFactory {

    private OkHttpClient client;

    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = DefaultOkHttpClient.createDefaultBuilder().build();
        }
        return client;
    }


    private static final class ExternalOkHttpClientFactoryHolder {
        private static final ExternalOkHttpClientFactory instance = new ExternalOkHttpClientFactory();
    }

    private ExternalOkHttpClientFactory() {
    }

    public static ExternalOkHttpClientFactory getInstance() {
        return ExternalOkHttpClientFactoryHolder.instance;
    }
}
