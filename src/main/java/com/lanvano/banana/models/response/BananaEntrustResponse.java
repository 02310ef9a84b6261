/*
 * Response holding entrust status and limit strings plus a numeric term. Body is static, so it can
 * be created without an outer response instance.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class BananaEntrustResponse extends YqdBaseResponse {
    public Body body;

    public static class Body {
        public String entrustRepaymentAndPayFeesStatus;
        public String entrustRepaymentAndPayFeesLimit;
        public long entrustRepaymentAndPayFeesTerm;
    }
}
