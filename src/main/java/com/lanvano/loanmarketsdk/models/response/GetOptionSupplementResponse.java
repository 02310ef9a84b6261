/*
 * Response whose body is a list of LoanmktSupplementOptions, on top of the fields inherited from
 * YqdBaseResponse.
 */
package com.lanvano.loanmarketsdk.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.loanmarketsdk.models.LoanmktSupplementOptions;

import java.util.List;

public class GetOptionSupplementResponse extends YqdBaseResponse {
    public List<LoanmktSupplementOptions> body;
}
