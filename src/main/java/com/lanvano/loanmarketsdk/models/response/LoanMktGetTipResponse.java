/*
 * Response for getTipContent, whose body is the tip text as one plain string.
 */
package com.lanvano.loanmarketsdk.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class LoanMktGetTipResponse extends YqdBaseResponse {

    public String body;
}
