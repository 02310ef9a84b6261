/*
 * Callback contract for network requests: onSubscribe fires with the Disposable when a request
 * starts, onError receives the failed response and its cause, and getCallBack returns the callback
 * to use. createNoOpCallBack gives an instance whose methods do nothing and whose getCallBack
 * returns itself.
 */
package com.caldevio.android.bananalibrary.net;

import io.reactivex.disposables.Disposable;

/**
 * Desc:      网络请求回调接口
 */
public interface ICallBack<T extends IResponse> {

    static <R extends IResponse>ICallBack<R> createNoOpCallBack() {
        return new ICallBack<R>() {

            @Override
            public void onError(R response, Throwable error) {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public ICallBack<R> getCallBack() {
                return this;
            }
        };
    }

    void onError(T response, Throwable error);

    /**
     * 网络开始加载,当前可以显示加载进度条等
     */
    void onSubscribe(Disposable d);

    ICallBack<T> getCallBack();
}
