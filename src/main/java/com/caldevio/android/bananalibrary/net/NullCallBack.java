/*
 * No-op ICallBack that ignores errors and subscriptions; getCallBack returns this same instance.
 */
package com.caldevio.android.bananalibrary.net;

import io.reactivex.disposables.Disposable;

@Deprecated
public class NullCallBack<T extends com.caldevio.android.bananalibrary.net.IResponse> implements com.caldevio.android.bananalibrary.net.ICallBack<T> {

    @Override
    public void onError(T response, Throwable e) {

    }

    @Override
    public ICallBack<T> getCallBack() {
        return this;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

}
