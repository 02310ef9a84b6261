/*
 * A list-orders response whose body holds CashLoanOrderResponse summaries.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ListOrdersResponse extends YqdBaseResponse {
    public Body body;

    public class Body {
        /**
         * Initialised empty, so a Body with no orders still yields an empty list rather than null.
         */
        public List<CashLoanOrderResponse> orders = new ArrayList<>();
    }
}
