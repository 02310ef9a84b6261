package com.lanvano.bananalibrary.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;

import retrofit2.Response;

public abstract class DefaultObserver<T extends IResponse> implements Observer<Response<T>> {
    /**
     * Raw type, so onSubscribe receives the Disposable without any generic check.
     */
    protected ICallBack callBack;

    /**
     * 网络数据回调
     *
     * @param callBack 事件回调
     */
    public DefaultObserver(ICallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        if (callBack != null) {
            callBack.onSubscribe(d);
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * @param responseResponse 访问结果
     */
    @Override
    public final void onNext(Response<T> responseResponse) {
        // Null from responseResponse.body() is treated like a lost connection. onFailure is then
        // called with a null response.
        final T body = responseResponse.body();
        if (body == null) {
            onError(new ConnectException());
            return;
        }

        if (body.isSuccess()) {
            onSuccess(body);
        } else {
            // The exception also carries responseResponse.raw(), along with the body.
            onFailure(new ApiErrorException(body, responseResponse.raw()), body);
        }
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        //处理错误
        if (e instanceof ApiErrorException) {
            // Unchecked cast. The response stored in ApiErrorException is assumed to be of type T.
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
     * @param response 响应的 bean
     */
    public abstract void onSuccess(T response);

    /**
     * on failure
     *
     * @param throwable 扔出的异常
     */
    protected void onFailure(@Nullable Throwable throwable, @Nullable T response) {
        //默认不做任何处理
        return;
    }
}
