/*
 * Response carrying a rule message, a list of suggested loan products and a display type string.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.LoanProductItem;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;

public class GetPopularRecommendProductResponse extends YqdBaseResponse {

    public class Body {
        public String loanMarketRuleMessage;
        public ArrayList<LoanProductItem> suggestedProductVOList;
        // 展示类型
        public String displayType;
    }

    public Body body;
}
