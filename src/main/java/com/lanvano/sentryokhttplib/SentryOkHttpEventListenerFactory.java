package com.lanvano.sentryokhttplib;

import androidx.annotation.Nullable;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Hands every call the app's network event listener, which reports the call's phases to Sentry;
 * with none given, calls get no listener.
 */
public class SentryOkHttpEventListenerFactory implements EventListener.Factory {
    @Nullable
    private final EventListener listener;

    public SentryOkHttpEventListenerFactory(@Nullable EventListener listener) {
        this.listener = listener;
    }

    @Override
    public EventListener create(Call call) {
        return listener != null ? listener : EventListener.NONE;
    }
}
