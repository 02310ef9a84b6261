/*
 * Observes Retrofit Response values and routes each by its body. A null body becomes a
 * ConnectException through onError, a body reporting success goes to onSuccess, and any other body
 * reaches handleError wrapped in an ApiErrorException that also carries the raw HTTP response. The
 * raw-typed callback only receives onSubscribe, and isShowLoading and shouldNotifyCallBack are
 * hooks that return true unless a subclass overrides them.
 */
package com.caldevio.android.bananalibrary.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldevio.android.bananalibrary.BananaCore;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;

import retrofit2.Response;

public abstract class DefaultObserver<T extends IResponse> implements Observer<Response<T>> {

    protected ICallBack callBack;

    public DefaultObserver(ICallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 回调服务器给回的数据的处理方法。
     * 一般用于统一分发错误，弹出不同的错误对话框等。
     */
    protected void handleError(@Nullable Throwable e, @Nullable T data) {
        if (BananaCore.isDebug && e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        if (callBack != null) {
            callBack.onSubscribe(d);
        }
    }

    @Override
    public final void onNext(Response<T> baseBean) {
        // Retrofit gives a null body for non-2xx responses, so an HTTP error status also ends up
        // in onError as a ConnectException with null data.
        T data = baseBean.body();
        if(data == null) {
            this.onError(new ConnectException());
        } else {
            if (data.isSuccess()) {
                onSuccess(data);
            } else {
                handleError(new ApiErrorException(data, baseBean.raw()), data);
            }
        }
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        // Keeps the failed body from an ApiErrorException as data; every other throwable reaches
        // handleError with null data.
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

    /**
     * Whether the screen shows its loading indicator while this request runs.
     */
    protected boolean isShowLoading() {
        return true;
    }

    protected boolean shouldNotifyCallBack() {
        return true;
    }
}
