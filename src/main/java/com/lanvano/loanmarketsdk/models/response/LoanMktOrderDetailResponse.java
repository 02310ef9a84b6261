/*
 * Response for getRepaymentPlan; its body is a single LoanMktOrderDetail.
 */
package com.lanvano.loanmarketsdk.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.loanmarketsdk.models.LoanMktOrderDetail;

public class LoanMktOrderDetailResponse extends YqdBaseResponse {
    public LoanMktOrderDetail body;
}
