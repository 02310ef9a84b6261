/*
 * A repayment plan response whose body holds the plan rows and a list of text lines. Neither list
 * has a default, so either may be null.
 */
package com.lanvano.banana.models.response;

import com.lanvano.banana.models.RepaymentPlanItem;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.List;

public class RepaymentPlanResponse extends YqdBaseResponse {
    public Body body;

    public class Body {
        public List<RepaymentPlanItem> responses;
        public List<String> upperContents;
    }
}
