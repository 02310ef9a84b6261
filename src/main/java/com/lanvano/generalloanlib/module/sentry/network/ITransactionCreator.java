package com.lanvano.generalloanlib.module.sentry.network;

import androidx.annotation.NonNull;

import io.sentry.ITransaction;

import okhttp3.HttpUrl;

/**
 * Builds the per-call transaction. NetEvent calls it once per call and uses the result without a
 * null check.
 */
public interface ITransactionCreator {
    /**
     * Creates the {@link io.sentry.ITransaction} for a request url.
     * @param url request url as {@link HttpUrl}
     * @return {@link io.sentry.ITransaction}
     */
    @NonNull
    ITransaction create(@NonNull HttpUrl url);
}
