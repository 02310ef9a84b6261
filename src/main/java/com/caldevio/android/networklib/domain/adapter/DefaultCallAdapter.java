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
        // Only an Observable gets the schedulers; Single, Maybe, Completable and Flowable pass
        // through as the delegate adapted them. Both calls use the scheduler from Schedulers.io().
        Object adapted = this.delegate.adapt(call);
        if (!(adapted instanceof Observable)) {
            return adapted;
        }
        return ((Observable<R>) adapted)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Type responseType() {
        return this.delegate.responseType();
    }

}
