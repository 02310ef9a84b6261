/*
 * Wraps the RxJava2 adapter, whose calls subscribe on the io scheduler, in a BananaCallAdapter so
 * that returned Observables also deliver their results on the Android main thread.
 */
package com.caldevio.android.bananalibrary.net;

import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.inject.Inject;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class BananaCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory rxAdapterFactory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

    @Inject
    public BananaCallAdapterFactory() {

    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        final CallAdapter<?, ?> adapter = rxAdapterFactory.get(type, annotations, retrofit);
        // A null adapter means the RxJava2 factory cannot handle the return type; passing null on
        // lets Retrofit try its next factory.
        if (adapter != null) {
            return new BananaCallAdapter((CallAdapter<?, Object>) adapter);
        } else {
            return adapter;
        }
    }
}
