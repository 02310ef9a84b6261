/*
 * A list-repayments response. Its body holds CashLoanRepaymentResponse records, which start as an
 * empty list, and a red-packet component with no default.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.RepayRedPacketVO;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ListRepaymentResponse extends YqdBaseResponse {
    public Body body;

    public class Body {
        public List<CashLoanRepaymentResponse> repayments = new ArrayList<>();
        public RepayRedPacketVO redPacketComponent;
    }
}
