/*
 * A response wrapper whose body is a CashLoanOrderDetail, added on top of YqdBaseResponse.
 */
package com.lanvano.banana.models.response;

import com.lanvano.banana.models.CashLoanOrderDetail;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class CashLoanOrderDetailResponse extends YqdBaseResponse {
    public CashLoanOrderDetail body;
}
