/*
 * Response listing supported banks with card-type explanation text, a link and a purpose.
 */
package com.lanvano.generalloanlib.models.response;

import com.lanvano.generalloanlib.models.BankConfig;

import java.util.List;

public class GetSupportedBankListResponse extends YqdBaseResponse {
    public class Body {
        public List<BankConfig> bankList;

        public String cashCardTypeExplain;
        public String cashCardTypeExplainUrl;
        public String purpose;
    }

    public Body body;
}
