/*
 * Response from the pre-bind-card check, giving the user's binding state and bank card details.
 */
package com.lanvano.generalloanlib.models.response;

import com.lanvano.generalloanlib.models.BankConfig;

public class PreBindCardResponse extends YqdBaseResponse {
    public Body body;

    public class Body {
        //0:没有绑卡，1:已经抵押过银行卡，2：没有抵押，但是绑过卡
        public String verifyType;
        public BankConfig bankCardInfoResponse;
    }
}
