package com.caldevio.android.networklib.domain.adapter;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * 默认的 RxJava2CallAdapter，为结果 Observable 指定调度线程
 */
class DefaultCallAdapter<R> implements CallAdapter<R, Object> {

    private final CallAdapter<R, Object> delegate;

    public DefaultCallAdapter(CallAdapter<R, Object> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object adapt(Call<R> call) {
        // Assumes the delegate adapts to an Observable; any other return type fails this cast.
        // Both calls use the scheduler from Schedulers.io().
        return ((Observable<R>) this.delegate.adapt(call))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Type responseType() {
        return this.delegate.responseType();
    }

}
