/*
 * Response listing owed instalments grouped by date, with each group's items and total owed. It
 * also carries URLs and button text for settling early and for uploading receipts.
 */
package com.lanvano.banana.models.response;

import com.lanvano.banana.models.LoanInstalmentItemInfo;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CashLoanListReadyToPayOrdersResponse extends YqdBaseResponse {
    public Body body;

    public class Body {
        /**
         * The list starts empty, so it needs no null check unless a null is assigned.
         */
        public List<MonthlyOwedInstalment> monthlyOwedInstalments = new ArrayList<>();
        public String settleInAdvanceUrl;
        public String settleInAdvanceButton;
        public String repayReceiptUploadUrl;
    }

    public class MonthlyOwedInstalment {
        public List<LoanInstalmentItemInfo> instalmentResponses = new ArrayList<>();
        public long date;
        public BigDecimal totalOwedAmount;
    }
}
