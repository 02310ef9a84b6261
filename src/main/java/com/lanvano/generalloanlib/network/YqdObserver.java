/*
 * Observer base for YqdBaseResponse subtypes that, after the inherited error handling, also
 * forwards the error to the callback when notification is allowed.
 */
package com.lanvano.generalloanlib.network;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.caldevio.android.bananalibrary.net.DefaultObserver;
import com.caldevio.android.bananalibrary.net.ICallBack;

public abstract class YqdObserver<T extends YqdBaseResponse> extends DefaultObserver<T> {
    public YqdObserver(ICallBack<YqdBaseResponse> callBack) {
        super(callBack);
    }

    @Override
    protected void handleError(Throwable e, final T model) {
        // Base handling runs first. The callback's onError receives the model before the throwable
        // and is skipped when shouldNotifyCallBack() is false or no callback is set.
        super.handleError(e, model);
        if (shouldNotifyCallBack() && callBack != null) {
            callBack.onError(model, e);
        }
    }

}
