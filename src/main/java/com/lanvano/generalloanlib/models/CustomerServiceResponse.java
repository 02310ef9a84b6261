/*
 * Response envelope whose body carries a single customerOnlineUrl on top of the base response
 * fields.
 */
package com.lanvano.generalloanlib.models;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class CustomerServiceResponse extends YqdBaseResponse {
    public Body body;

    public class Body {
        public String customerOnlineUrl;

        public Body() {
        }
    }
}
