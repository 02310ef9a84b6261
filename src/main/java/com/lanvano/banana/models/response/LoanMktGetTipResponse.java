/*
 * Response model whose body is one plain tip string.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class LoanMktGetTipResponse extends YqdBaseResponse{
    public String body;
}
