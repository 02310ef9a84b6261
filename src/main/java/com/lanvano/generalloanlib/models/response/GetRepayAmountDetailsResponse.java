/*
 * Response with the repay amount, whether partial repay is allowed, a remark and itemized details.
 */
package com.lanvano.generalloanlib.models.response;

import com.lanvano.generalloanlib.models.OrderConfirmInfoItem;

import java.util.List;

public class GetRepayAmountDetailsResponse extends YqdBaseResponse {
    public class Body {
        public String amount;
        /**
         * Primitive flag, false when the JSON lacks it.
         */
        public boolean couldPartialRepay;
        public String remark;

        /**
         * Line items making up the amount.
         */
        public List<OrderConfirmInfoItem> amountDetails;
    }

    public Body body;
}
