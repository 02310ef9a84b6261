/*
 * Response for an auth-info update, holding only the toast text shown on success.
 */
package com.lanvano.generalloanlib.models.response;

public class UpdateAuthInfoResponse extends YqdBaseResponse{

    public Body body;

    public class Body{
        public String successToast;
    }
}
