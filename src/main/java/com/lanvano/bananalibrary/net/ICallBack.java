/*
 * Callback contract for RxJava-backed requests: onSubscribe hands over the Disposable, and
 * onResult reports a response or a throwable once.
 */
package com.lanvano.bananalibrary.net;

import io.reactivex.disposables.Disposable;

/**
 * 网络请求回调接口，其中T是{@link IResponse}的子类
 */
public interface ICallBack<T extends IResponse> {

    /**
     * Returns a fresh callback that ignores everything, for callers that need none; its asCallBack
     * returns itself.
     */
    static <R extends IResponse> ICallBack<R> empty() {
        return new ICallBack<R>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onResult(R response, Throwable throwable) {

            }

            @Override
            public ICallBack<R> asCallBack() {
                return this;
            }
        };
    }

    void onSubscribe(Disposable d);

    /**
     * 请求返回时单次回调
     *
     * @param throwable 异常
     */
    void onResult(T response, Throwable throwable);

    /**
     * 简单转化方法，无实质功能
     */
    ICallBack<T> asCallBack();
}
