/*
 * Result of pre-verifying a card: a PreBindStatus, an error message and the card details.
 */
package com.lanvano.banana.models.response;

import com.lanvano.banana.models.LoanBankCard;
import com.lanvano.banana.models.PreBindStatus;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class CashLoanPreVerifyCardResponse extends YqdBaseResponse {
    public Body body;

    public class Body {
        public PreBindStatus status;
        public String errorMessage;
        public LoanBankCard bankCard;
    }
}
