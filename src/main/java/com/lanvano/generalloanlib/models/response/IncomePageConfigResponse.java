/*
 * Response with an income reminder flag, text and a minimum income.
 */
package com.lanvano.generalloanlib.models.response;

import java.math.BigDecimal;

public class IncomePageConfigResponse extends YqdBaseResponse {
    public class Body{
        public boolean isRemind;
        public String content;
        /**
         * BigDecimal keeps the decimal amount exact, with no floating-point rounding.
         */
        public BigDecimal minIncome;
    }
    public Body body;
}
