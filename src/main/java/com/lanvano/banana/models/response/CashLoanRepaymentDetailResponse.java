/*
 * Response whose body is a CashLoanRepaymentDetail directly, with no wrapper class.
 */
package com.lanvano.banana.models.response;

import com.lanvano.banana.models.CashLoanRepaymentDetail;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class CashLoanRepaymentDetailResponse extends YqdBaseResponse {

    public CashLoanRepaymentDetail body;
}
