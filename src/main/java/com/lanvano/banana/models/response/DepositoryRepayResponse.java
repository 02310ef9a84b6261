/*
 * Response with a redirect URL and a flag saying whether a password change is needed.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class DepositoryRepayResponse extends YqdBaseResponse {
    public Body body;

    public class Body {
        public String redirectUrl;
        public boolean needChangePassword;
    }
}
