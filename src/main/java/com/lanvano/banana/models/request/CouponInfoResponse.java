/*
 * Response whose body holds a coupon id with lower and upper amount limits as BigDecimal values.
 */
package com.lanvano.banana.models.request;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.math.BigDecimal;

public class CouponInfoResponse extends YqdBaseResponse {
    public Body body;

    public class Body {
        public String couponId;
        public BigDecimal lowestLimit;
        public BigDecimal upperLimit;
    }
}
