/*
 * Response model for the step before a withdrawal: two flags, for whether to show the payout time
 * and whether the payout already succeeded, plus a redirect address.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class PreWithdrawResponse extends YqdBaseResponse {
    public Body body;

    public class Body {
        /**
         * 是否展示打款时间
         */
        public boolean showTime;
        /**
         * 重定向URL
         */
        public String redirectUrl;
        /**
         * 是否已经打款成功
         */
        public boolean alreadySucceed;
    }
}
