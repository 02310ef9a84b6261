/*
 * Response for getLoanUse, whose body is a list of CommonOption values.
 */
package com.lanvano.loanmarketsdk.models.response;

import com.lanvano.generalloanlib.models.CommonOption;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class LoanMktGetLoanUseResponse extends YqdBaseResponse {

    /**
     * Starts as an empty list, so an instance made with new has a non-null body until the field is
     * replaced.
     */
    public List<CommonOption> body = new ArrayList<>();
}
