/*
 * A credit submission response whose body carries the resulting LoanCreditsStatus and a message
 * string.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class SubmitCreditsResponse extends YqdBaseResponse {
    public Body body;

    public class Body {
        public LoanCreditsStatus status;
        public String message;
    }
}
