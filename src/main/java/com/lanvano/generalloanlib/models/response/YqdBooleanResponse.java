/*
 * Response whose body is a bare boolean, and which succeeds only when the body is also true.
 */
package com.lanvano.generalloanlib.models.response;

public class YqdBooleanResponse extends YqdBaseResponse{

    public boolean body;

    @Override
    public boolean isSuccess() {
        // For example, status code 0 with body=false gives false, because both the status and the
        // body must agree.
        return super.isSuccess() && body;
    }
}
