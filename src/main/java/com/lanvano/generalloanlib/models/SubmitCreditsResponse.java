/*
 * Base response subclass that adds a body with a LoanCreditsStatus and a message. Body is a
 * non-static inner class.
 */
package com.lanvano.generalloanlib.models;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class SubmitCreditsResponse extends YqdBaseResponse {
    public Body body;

    public class Body {
        public LoanCreditsStatus status;
        public String message;
    }
}
