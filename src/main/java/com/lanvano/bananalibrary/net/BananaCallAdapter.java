package com.lanvano.bananalibrary.net;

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
    public Object b(Call<R> call) {
        // The delegate's result is cast to Observable. Any other return type fails here with a
        // ClassCastException, not later at subscription.
        Observable<?> raw = ((Observable) delegate.b(call));
        return raw.c4(AndroidSchedulers.b())
                .K5(Schedulers.d());
    }

    @Override
    public Type a() {
        return delegate.a();
    }
}
