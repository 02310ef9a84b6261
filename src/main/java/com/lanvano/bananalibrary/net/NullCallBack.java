/*
 * Callback that does nothing: it ignores the subscription and results, and asCallBack returns the
 * same object, like the callback from ICallBack.empty().
 */
package com.lanvano.bananalibrary.net;

import io.reactivex.disposables.Disposable;

/**
 * 请求回调接口的空处理，其中T是{@link IResponse}的子类
 */
@Deprecated
public class NullCallBack<T extends IResponse> implements ICallBack<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onResult(T response, Throwable throwable) {
    }

    @Override
    public ICallBack<T> asCallBack() {
        return this;
    }
}
