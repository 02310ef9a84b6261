/*
 * Adapts an RxJava Observer to response beans that report their own success. onNext sends
 * successful beans to the subclass's onSuccess and every other outcome to handleError, which
 * subclasses override to dispatch errors. Only onSubscribe reaches the optional callback, and
 * onNext and onError are final so this routing cannot be changed.
 */
package com.caldevio.android.bananalibrary.net;

import com.caldevio.android.bananalibrary.BananaCore;

import io.reactivex.Observer;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;

/**
 * Desc:      返回数据为bean类型的回调类
 */
public abstract class CommonBeanObserver<T extends IResponse> implements Observer<T> {

    protected ICallBack<T> callBack;

    public CommonBeanObserver(ICallBack<T> callBack) {
        this.callBack = callBack;
    }

    /**
     * 回调服务器给回的数据的处理方法。
     * 一般用于统一分发错误，弹出不同的错误对话框等。
     */
    protected void handleError(@Nullable Throwable e, T data) {
        // The default only prints the error in debug builds; subclasses that need to show errors
        // must override this.
        if (BananaCore.isDebug && e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (callBack != null) {
            callBack.onSubscribe(d);
        }
    }

    @Override
    public final void onNext(T baseBean) {
        // A null bean counts as a connection failure and goes through onError, so handleError then
        // gets a ConnectException with null data.
        if(baseBean == null) {
            this.onError(new ConnectException());
        } else {
            if (baseBean.isSuccess()) {
                onSuccess(baseBean);
            } else {
                handleError(new ApiErrorException(baseBean), baseBean);
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        // Unwraps the failed response carried by an ApiErrorException so handleError still gets it
        // as data; any other error passes null data.
        if (e instanceof ApiErrorException) {
            handleError(e, (T) ((ApiErrorException) e).getResponse());
        } else {
            handleError(e, null);
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T data);

    protected boolean shouldNotifyCallBack() {
        return true;
    }
}
