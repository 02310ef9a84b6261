package com.caldevio.android.bananalibrary.net;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

class BananaCallAdapter<R> implements CallAdapter<R, Object> {
    private final CallAdapter<R, Object> delegate;

    public BananaCallAdapter(CallAdapter<R, Object> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object adapt(Call<R> call) {
        // Only an Observable is moved to the main thread; Single, Maybe, Completable and Flowable
        // pass through as the delegate adapted them.
        Object adapted = delegate.adapt(call);
        if (!(adapted instanceof Observable)) {
            return adapted;
        }
        Observable<?> raw = ((Observable) adapted);
        return raw.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Type responseType() {
        return delegate.responseType();
    }
}
