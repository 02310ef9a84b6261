/*
 * Response for postRepay; its body holds one URL string.
 */
package com.lanvano.loanmarketsdk.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class LoanMktRepayResponse extends YqdBaseResponse {
    public Body body;

    public class Body {
        public String url;
    }
}
