/*
 * Base for every response here. It holds the status object and defines success as a non-null
 * status with code 0, which the network layer reads through IResponse.
 */
package com.lanvano.generalloanlib.models.response;

import com.lanvano.generalloanlib.models.YqdResponseStatus;
import com.caldevio.android.bananalibrary.net.IResponse;

public class YqdBaseResponse implements IResponse {

    public YqdResponseStatus status;

    public YqdBaseResponse() {
        // status is created up front, so code that reads status on a fresh instance does not start
        // from null.
        this.status = new YqdResponseStatus();
    }

    @Override
    public boolean isSuccess() {
        // status is a public field and can be replaced with null, so it is null-checked before its
        // code is read.
        return null != status && status.code == 0;
    }
}
