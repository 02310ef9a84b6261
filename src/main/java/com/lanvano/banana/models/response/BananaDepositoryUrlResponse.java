/*
 * Response whose body carries a single redirect URL string.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class BananaDepositoryUrlResponse extends YqdBaseResponse {
    public Body body;

    public class Body {

        public String redirectUrl;
    }
}
