/*
 * Response whose body is a list of LoanmktSupplementOptions items.
 */
package com.lanvano.banana.models.response;

import com.lanvano.banana.models.LoanmktSupplementOptions;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.List;

public class GetOptionSupplementResponse extends YqdBaseResponse {
    public List<LoanmktSupplementOptions> body;
}
