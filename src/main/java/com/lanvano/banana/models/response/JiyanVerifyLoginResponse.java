/*
 * Response carrying one status string from a login verification.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class JiyanVerifyLoginResponse extends YqdBaseResponse {
    public Body body;

    public class Body {
        public String status;
    }
}
