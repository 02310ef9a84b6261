/*
 * Response that wraps the bank card returned by a bind request, found at body.bankCard.
 */
package com.lanvano.banana.models.response;

import com.lanvano.banana.models.LoanBankCard;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class BindBankCardResponse extends YqdBaseResponse {

    public Body body;

    public class Body {
        public LoanBankCard bankCard;

    }
}
