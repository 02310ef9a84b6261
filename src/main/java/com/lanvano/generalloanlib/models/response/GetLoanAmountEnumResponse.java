/*
 * Response whose body is a list of loan amount ranges.
 */
package com.lanvano.generalloanlib.models.response;

import com.lanvano.generalloanlib.models.LoanAmountRangeInfo;

import java.util.List;

public class GetLoanAmountEnumResponse extends YqdBaseResponse {
    public List<LoanAmountRangeInfo> body;
}
