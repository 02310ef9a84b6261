/*
 * Response splitting orders into incomplete and unrepaid lists, plus a repayment page URL.
 */
package com.lanvano.banana.models.response;

import com.lanvano.banana.models.LoanMktOrder;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;

public class LoanMktGetOrderListResponse extends YqdBaseResponse {
    public Body body;

    public class Body {
        public ArrayList<LoanMktOrder> unCompleteOrders;
        public ArrayList<LoanMktOrder> unRepayOrders;
        public String repaymentH5Url;
    }
}
