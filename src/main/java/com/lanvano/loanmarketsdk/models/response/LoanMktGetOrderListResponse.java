/*
 * Response whose body splits orders into two lists, uncompleted and unrepaid, and also carries a
 * repayment page URL.
 */
package com.lanvano.loanmarketsdk.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.loanmarketsdk.models.LoanMktOrder;

import java.util.ArrayList;

public class LoanMktGetOrderListResponse extends YqdBaseResponse {

    public Body body;

    public class Body {
        public ArrayList<LoanMktOrder> unCompleteOrders;
        public ArrayList<LoanMktOrder> unRepayOrders;
        public String repaymentH5Url;
    }
}
