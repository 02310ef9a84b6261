/*
 * Holds one process-wide OkHttpClient built lazily from the default builder. The nested holder
 * class creates the single factory on the first getInstance call, and the synchronized getter lets
 * concurrent first callers build the client only once.
 */
package com.caldevio.android.bananalibrary.net;

import okhttp3.OkHttpClient;

public final class ExternalOkHttpClientFactory {
    private OkHttpClient client;

    private ExternalOkHttpClientFactory() {
    }

    public synchronized OkHttpClient getClient() {
        if(client == null) {
            client = DefaultOkHttpClient.createDefaultBuilder().build();
        }
        return client;
    }

    public static ExternalOkHttpClientFactory getInstance() {
        return ExternalOkHttpClientFactoryHolder.instance;
    }

    private static final class ExternalOkHttpClientFactoryHolder {
        private static final ExternalOkHttpClientFactory instance = new ExternalOkHttpClientFactory();
    }
}
