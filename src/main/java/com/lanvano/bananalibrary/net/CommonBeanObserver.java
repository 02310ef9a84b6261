/*
 * Routes each response bean to onSuccess or onFailure. A null bean becomes a ConnectException, and
 * a bean that reports failure is wrapped in an ApiErrorException. A stream error reaches onFailure
 * together with any response carried by an ApiErrorException. onNext and onError are final, so
 * subclasses react only through the two hooks.
 */
package com.lanvano.bananalibrary.net;

import io.reactivex.Observer;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;

public abstract class CommonBeanObserver<T extends IResponse> implements Observer<T> {

    protected ICallBack<T> callBack;


    /**
     * 网络数据回调
     *
     * @param callBack 事件回调
     */
    public CommonBeanObserver(ICallBack<T> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (callBack != null) {
            callBack.onSubscribe(d);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * 响应执行成功或者失败
     *
     * @param response 响应的 bean
     */
    @Override
    public final void onNext(T response) {
        if (response == null) {
            // Goes through onError, which ends in onFailure with a null response.
            onError(new ConnectException());
        } else if (response.isSuccess()) {
            onSuccess(response);
        } else {
            // Called directly, not through onError, so the bean reaches onFailure both as the
            // second argument and inside the exception.
            onFailure(new ApiErrorException(response), response);
        }
    }

    @Override
    public final void onError(Throwable e) {
        //处理错误
        if (e instanceof ApiErrorException) {
            // The cast is unchecked; a response of a different type would fail only where T is
            // used.
            onFailure(e, (T) ((ApiErrorException) e).getResponse());
        } else {
            onFailure(e, null);
        }
    }

    /**
     * 允许子类自定义是否显示请求失败的错误
     *
     * @return 默认 true
     */
    protected boolean shouldShowError() {
        return true;
    }

    /**
     * @param response 响应的实体内容
     */
    public abstract void onSuccess(T response);

    /**
     * on failure
     *
     * @param throwable 扔出的异常
     */
    protected void onFailure(@Nullable Throwable throwable, T errorBody) {
    }
}
