/*
 * Wraps the RxJava2 call adapter factory so that Retrofit receives adapters wrapped in
 * DefaultCallAdapter, which applies schedulers to Observable results. The inner factory is built
 * with the io scheduler, so the adapters it creates already subscribe on that scheduler.
 */
package com.caldevio.android.networklib.domain.adapter;

import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 包装 RxJava2CallAdapterFactory，返回的 CallAdapter 使用 DefaultCallAdapter 包装
 */
public class DefaultCallAdapterFactory extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory rxJava2Factory;

    public DefaultCallAdapterFactory() {
        this.rxJava2Factory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());//指定subscribeOn
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A null result means the return type is not one the RxJava2 factory handles; null is
        // passed back unchanged so Retrofit can try the next registered factory.
        CallAdapter adapter = rxJava2Factory.get(type, annotations, retrofit);
        if(adapter != null){
            adapter = new DefaultCallAdapter(adapter);
        }
        return adapter;
    }
}
