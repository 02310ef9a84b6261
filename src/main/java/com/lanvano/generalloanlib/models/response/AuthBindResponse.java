/*
 * Response whose body carries a single bind-result hint string.
 */
package com.lanvano.generalloanlib.models.response;

public class AuthBindResponse extends YqdBaseResponse {
    public class Body{
        public String bindResultHint;
    }
    public Body body;
}
