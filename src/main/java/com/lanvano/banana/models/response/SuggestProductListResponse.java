/*
 * Response model for a suggested product list. It carries a title, a bottom message, a rule
 * message and the loan products. A display type string chooses the presentation. A nested credit
 * card component holds its own card list, title, more label and list address for the credit card
 * case.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.CreditCardItem;
import com.lanvano.generalloanlib.models.LoanProductItem;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.io.Serializable;
import java.util.List;

public class SuggestProductListResponse extends YqdBaseResponse {

    public Body body;

    public class Body {
        public String loanMarketRuleMessage;
        public String suggestedProductListTitle;
        public String suggestedProductListBottomMessage;
        public List<LoanProductItem> suggestedProductVOList;

        /**
         * 展示形式
         */
        public String displayType;
        /**
         * 是否显示中间页tab，默认false
         */
        public boolean middlePageTabAvailable;
        /**
         * displayType 为 creditCard 时对应的信用卡组件
         */
        public CreditCardComponent componentResponse;
    }

    /**
     * This nested class is declared Serializable, but Body is not.
     */
    public class CreditCardComponent implements Serializable {
        public List<CreditCardItem> creditCardList;
        public String cardListTitle;
        public String creditCardListMore;
        public String creditCardListUrl;
    }

}
