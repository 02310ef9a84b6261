/*
 * Response for getRepaymentDetail: the body holds the amount, the bank card and bank name, a
 * remark, and a list of statements.
 */
package com.lanvano.loanmarketsdk.models.response;

import com.lanvano.generalloanlib.models.CommonOption;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.math.BigDecimal;
import java.util.List;

public class LoanMktRepayDetailResponse extends YqdBaseResponse {

    public Body body;

    public class Body {
        /**
         * BigDecimal keeps the amount as an exact decimal, with no binary floating point rounding.
         */
        public BigDecimal amount;
        public String bankCard;
        public String bankName;
        public String remark;
        public List<CommonOption> statements;
    }
}
